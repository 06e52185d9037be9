/*
 * Builds TaskflowFragment.Next1 from a ResponseReader by passing the reader to its constructor; it
 * is shaped as a reader function.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object NextNodeReader : Function1<ResponseReader, TaskflowFragment.Next1> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.Next1 =
      TaskflowFragment.Next1(reader)
}
