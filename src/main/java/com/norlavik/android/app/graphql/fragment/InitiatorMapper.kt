/*
 * Adapts the TaskflowFragment.Initiator constructor to Apollo's ResponseFieldMapper interface by
 * passing the ResponseReader straight through; the mapper holds no state.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class InitiatorMapper : ResponseFieldMapper<TaskflowFragment.Initiator> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Initiator {
    return TaskflowFragment.Initiator(reader) }
  }
