/*
 * Adapts the TaskflowFragment.Field constructor to ResponseFieldMapper; each map call builds a new
 * Field from the reader.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowFragmentFieldMapper : ResponseFieldMapper<TaskflowFragment.Field> {
  override fun map(reader: ResponseReader): TaskflowFragment.Field = TaskflowFragment.Field(reader)
}
