/*
 * Wraps the AsGetTaskflowPreviewDataError factory in Apollo's ResponseFieldMapper interface.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsGetTaskflowPreviewDataError
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AsGetTaskflowPreviewDataErrorMapper : ResponseFieldMapper<AsGetTaskflowPreviewDataError> {
  /**
   * The type's companion invoke does all of the reading, and this class keeps no state of its own.
   */
  override fun map(reader: ResponseReader): AsGetTaskflowPreviewDataError =
      AsGetTaskflowPreviewDataError.invoke(reader)
}
