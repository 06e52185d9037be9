/*
 * Plugs the TaskflowFragment.StartNode constructor into Apollo's ResponseFieldMapper interface by
 * forwarding the reader unchanged; the mapper holds no fields.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class StartNodeMapper : ResponseFieldMapper<TaskflowFragment.StartNode> {
  public override fun map(reader: ResponseReader): TaskflowFragment.StartNode {
    return TaskflowFragment.StartNode(reader) }
  }
