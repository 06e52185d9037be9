/*
 * Wraps AsGetTaskflowPreviewDataResponse's companion invoke as a function value for lambda-based
 * reading.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataResponse
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadPreviewDataResponse : Function1<ResponseReader, AsGetTaskflowPreviewDataResponse> {
  /**
   * Builds the object exactly as AsGetTaskflowPreviewDataResponseMapper does.
   */
  public override fun invoke(reader: ResponseReader): AsGetTaskflowPreviewDataResponse =
      AsGetTaskflowPreviewDataResponse.invoke(reader)
}
