package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.GetTaskflowPreviewData
import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Delegates to GetTaskflowPreviewData.invoke, so this mapper and ReadGetTaskflowPreviewData stay
 * in step.
 */
public class GetTaskflowPreviewDataMapper : ResponseFieldMapper<GetTaskflowPreviewData> {
  override fun map(reader: ResponseReader): GetTaskflowPreviewData =
      GetTaskflowPreviewData.invoke(reader)
}
