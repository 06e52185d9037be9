/*
 * Adapts GetTaskflowPreviewData construction to Apollo's ResponseFieldMapper interface.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.GetTaskflowPreviewData
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetTaskflowPreviewDataMapper : ResponseFieldMapper<GetTaskflowPreviewData> {
  /**
   * Passes the reader to the companion invoke, which is the same path that
   * ReadGetTaskflowPreviewData uses.
   */
  override fun map(reader: ResponseReader): GetTaskflowPreviewData =
      GetTaskflowPreviewData.invoke(reader)
}
