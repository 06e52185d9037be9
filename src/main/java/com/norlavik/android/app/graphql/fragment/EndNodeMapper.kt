package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Stateless; all field reading happens in the EndNode constructor.
 */
class EndNodeMapper : ResponseFieldMapper<TaskflowFragment.EndNode> {
  override fun map(reader: ResponseReader): TaskflowFragment.EndNode = TaskflowFragment.EndNode(reader)
}
