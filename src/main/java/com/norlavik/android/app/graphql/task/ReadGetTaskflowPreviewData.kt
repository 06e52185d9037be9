/*
 * Wraps GetTaskflowPreviewData's companion invoke as a function value for reader code that takes
 * lambdas.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.GetTaskflowPreviewData
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadGetTaskflowPreviewData : Function1<ResponseReader, GetTaskflowPreviewData> {
  /**
   * Follows the same path as GetTaskflowPreviewDataMapper.
   */
  public override fun invoke(reader: ResponseReader): GetTaskflowPreviewData =
      GetTaskflowPreviewData.invoke(reader)
}
