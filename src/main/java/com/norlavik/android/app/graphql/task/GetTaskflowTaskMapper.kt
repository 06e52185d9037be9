package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Exposes GetTaskflowTask.invoke as a ResponseFieldMapper for calls that need a mapper.
 */
class GetTaskflowTaskMapper : ResponseFieldMapper<GetTaskflowTaskQuery.GetTaskflowTask> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.GetTaskflowTask =
      GetTaskflowTaskQuery.GetTaskflowTask.invoke(reader)
}
