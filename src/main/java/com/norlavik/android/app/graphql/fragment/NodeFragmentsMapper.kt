/*
 * Supplies TaskflowFragment.Node.Fragments through ResponseFieldMapper by handing the reader
 * directly to that constructor, leaving all reading to it; no state is kept.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class NodeFragmentsMapper : ResponseFieldMapper<TaskflowFragment.Node.Fragments> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Node.Fragments {
    return TaskflowFragment.Node.Fragments(reader) }
  }
