/*
 * Maps an Apollo ResponseReader to TaskflowFragment.Branch, handing the reader to that class's
 * constructor to read the fields.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BranchMapper : ResponseFieldMapper<TaskflowFragment.Branch> {
  override fun map(reader: ResponseReader): TaskflowFragment.Branch = TaskflowFragment.Branch(reader)
}
