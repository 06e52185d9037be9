package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Stateless; all field reading happens in the Field constructor.
 */
class FieldMapper : ResponseFieldMapper<TaskflowFragment.Field> {
  override fun map(reader: ResponseReader): TaskflowFragment.Field = TaskflowFragment.Field(reader)
}
