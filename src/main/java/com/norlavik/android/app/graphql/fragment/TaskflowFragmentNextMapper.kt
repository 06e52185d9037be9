/*
 * Module-internal ResponseFieldMapper that builds a TaskflowFragment.Next straight from the reader
 * through its constructor, keeping no state between calls.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class TaskflowFragmentNextMapper : ResponseFieldMapper<TaskflowFragment.Next> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Next {
    return TaskflowFragment.Next(reader) }
  }
