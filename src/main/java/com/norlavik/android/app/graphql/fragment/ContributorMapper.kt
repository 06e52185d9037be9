package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Stateless; all field reading happens in the Contributor constructor.
 */
class ContributorMapper : ResponseFieldMapper<TaskflowFragment.Contributor> {
  override fun map(reader: ResponseReader): TaskflowFragment.Contributor =
      TaskflowFragment.Contributor(reader)
}
