/*
 * Wraps the AsGetTaskflowPreviewDataResponse factory in Apollo's ResponseFieldMapper interface,
 * for code that takes a mapper rather than a function.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataResponse
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AsGetTaskflowPreviewDataResponseMapper : ResponseFieldMapper<AsGetTaskflowPreviewDataResponse> {
  /**
   * Hands reading to the type's companion invoke and adds nothing of its own.
   */
  override fun map(reader: ResponseReader): AsGetTaskflowPreviewDataResponse =
      AsGetTaskflowPreviewDataResponse.invoke(reader)
}
