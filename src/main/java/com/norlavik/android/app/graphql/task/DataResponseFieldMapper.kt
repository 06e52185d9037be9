/*
 * Adapts GetTaskflowPreviewDataQuery.Data to Apollo's ResponseFieldMapper interface.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataResponseFieldMapper : ResponseFieldMapper<Data> {
  /**
   * Data's companion invoke does all of the reading, and this class only passes the reader on.
   */
  override fun map(reader: ResponseReader): Data = Data.invoke(reader)
}
