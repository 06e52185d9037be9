package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Stateless; all field reading happens in the Admin constructor.
 */
class AdminMapper : ResponseFieldMapper<TaskflowFragment.Admin> {
  override fun map(reader: ResponseReader): TaskflowFragment.Admin = TaskflowFragment.Admin(reader)
}
