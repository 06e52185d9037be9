package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Stateless; all field reading happens in the Branch constructor.
 */
class BranchMapper : ResponseFieldMapper<TaskflowFragment.Branch> {
  override fun map(reader: ResponseReader): TaskflowFragment.Branch = TaskflowFragment.Branch(reader)
}
