/*
 * Module-internal ResponseFieldMapper that parses a TaskflowFragment.Style by passing the reader
 * to its constructor; it holds no state.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class TaskflowFragmentStyleMapper : ResponseFieldMapper<TaskflowFragment.Style> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Style {
    return TaskflowFragment.Style(reader) }
  }
