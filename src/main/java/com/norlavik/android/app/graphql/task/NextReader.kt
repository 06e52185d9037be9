package com.norlavik.android.app.graphql.task

import k2.o_2

/**
 * Stateless Function1 wrapper around Next2.invoke, usable wherever a reader function is expected.
 */
object NextReader : Function1<o_2, GetTaskflowTaskQuery.Next2> {
  override fun invoke(reader: o_2): GetTaskflowTaskQuery.Next2 = GetTaskflowTaskQuery.Next2.invoke(reader)
}
