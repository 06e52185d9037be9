/*
 * Maps an Apollo ResponseReader to the top-level TaskflowFragment by passing the reader to its
 * constructor.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowFragmentMapper : ResponseFieldMapper<TaskflowFragment> {
  override fun map(reader: ResponseReader): TaskflowFragment = TaskflowFragment(reader)
}
