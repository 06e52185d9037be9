/*
 * Maps an Apollo ResponseReader to TaskflowFragment.EndNode by passing the reader straight to the
 * EndNode constructor.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EndNodeMapper : ResponseFieldMapper<TaskflowFragment.EndNode> {
  override fun map(reader: ResponseReader): TaskflowFragment.EndNode = TaskflowFragment.EndNode(reader)
}
