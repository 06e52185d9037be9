/*
 * Exposes the TaskflowFragment.PrimaryField constructor as an Apollo ResponseFieldMapper,
 * forwarding each reader unchanged; the mapper keeps no state across calls.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class PrimaryFieldMapper : ResponseFieldMapper<TaskflowFragment.PrimaryField> {
  public override fun map(reader: ResponseReader): TaskflowFragment.PrimaryField {
    return TaskflowFragment.PrimaryField(reader) }
  }
