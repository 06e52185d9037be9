/*
 * Wraps the TaskflowFragment.Node constructor as an Apollo ResponseFieldMapper, forwarding the
 * reader unchanged and keeping no fields between calls.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class NodeMapper : ResponseFieldMapper<TaskflowFragment.Node> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Node {
    return TaskflowFragment.Node(reader) }
  }
