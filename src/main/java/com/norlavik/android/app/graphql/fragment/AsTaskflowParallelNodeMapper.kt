package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Stateless; field reading happens in the AsTaskflowParallelNode constructor.
 */
class AsTaskflowParallelNodeMapper : ResponseFieldMapper<TaskflowFragment.AsTaskflowParallelNode>
    {
  override fun map(reader: ResponseReader): TaskflowFragment.AsTaskflowParallelNode =
      TaskflowFragment.AsTaskflowParallelNode(reader)
}
