package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Entry mapper for the whole fragment; parsing happens in its constructor.
 */
class TaskflowFragmentMapper : ResponseFieldMapper<TaskflowFragment> {
  override fun map(reader: ResponseReader): TaskflowFragment = TaskflowFragment(reader)
}
