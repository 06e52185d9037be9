/*
 * Builds a TaskflowFragment.Node1 for Apollo's ResponseFieldMapper contract by forwarding the
 * reader to its constructor; the class has no fields.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class Node1Mapper : ResponseFieldMapper<TaskflowFragment.Node1> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Node1 {
    return TaskflowFragment.Node1(reader) }
  }
