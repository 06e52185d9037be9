/*
 * Adapts GetTaskflowPreviewDataQuery.Data parsing to ResponseFieldMapper: map hands its reader to
 * Data.invoke and returns the result.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetTaskflowPreviewDataDataMapper : ResponseFieldMapper<Data> {
  override fun map(reader: ResponseReader): Data = Data.invoke(reader)
}
