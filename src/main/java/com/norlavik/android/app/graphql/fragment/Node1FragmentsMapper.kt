/*
 * Turns a ResponseReader into TaskflowFragment.Node1.Fragments by passing it unchanged to that
 * type's constructor, so this fieldless mapper performs no reads itself.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class Node1FragmentsMapper : ResponseFieldMapper<TaskflowFragment.Node1.Fragments> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Node1.Fragments {
    return TaskflowFragment.Node1.Fragments(reader) }
  }
