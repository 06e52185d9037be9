/*
 * Adapts GetTaskflowTask's invoke to Apollo's ResponseFieldMapper interface, so map builds the
 * GetTaskflowTask result from the reader it is given.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowTaskMapper : ResponseFieldMapper<GetTaskflowTaskQuery.GetTaskflowTask> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.GetTaskflowTask =
      GetTaskflowTaskQuery.GetTaskflowTask.invoke(reader)
}
