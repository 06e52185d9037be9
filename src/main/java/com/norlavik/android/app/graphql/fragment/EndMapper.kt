package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Stateless; all field reading happens in the End constructor.
 */
class EndMapper : ResponseFieldMapper<TaskflowFragment.End> {
  override fun map(reader: ResponseReader): TaskflowFragment.End = TaskflowFragment.End(reader)
}
