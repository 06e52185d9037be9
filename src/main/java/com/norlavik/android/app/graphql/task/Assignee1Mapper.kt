package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter for Assignee1; map never returns null by its declared type.
 */
public object Assignee1Mapper : ResponseFieldMapper<GetTaskflowTaskQuery.Assignee1> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Assignee1 =
      GetTaskflowTaskQuery.Assignee1.invoke(reader)
}
