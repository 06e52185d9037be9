package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataResponse
import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Adapts AsGetTaskflowPreviewDataResponse.invoke to the mapper interface; field parsing is not
 * duplicated here.
 */
public class AsGetTaskflowPreviewDataResponseMapper : ResponseFieldMapper<AsGetTaskflowPreviewDataResponse> {
  override fun map(reader: ResponseReader): AsGetTaskflowPreviewDataResponse =
      AsGetTaskflowPreviewDataResponse.invoke(reader)
}
