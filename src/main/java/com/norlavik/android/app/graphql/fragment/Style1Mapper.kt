/*
 * Builds a TaskflowFragment.Style1 for ResponseFieldMapper callers by passing the reader unchanged
 * to its constructor; there is no state here.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class Style1Mapper : ResponseFieldMapper<TaskflowFragment.Style1> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Style1 {
    return TaskflowFragment.Style1(reader) }
  }
