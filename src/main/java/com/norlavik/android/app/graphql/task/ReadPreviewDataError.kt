/*
 * Wraps AsGetTaskflowPreviewDataError's companion invoke as a function value for lambda-based
 * reading.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataError
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadPreviewDataError : Function1<ResponseReader, AsGetTaskflowPreviewDataError> {
  /**
   * Follows the same construction path as AsGetTaskflowPreviewDataErrorMapper.
   */
  public override fun invoke(reader: ResponseReader): AsGetTaskflowPreviewDataError =
      AsGetTaskflowPreviewDataError.invoke(reader)
}
