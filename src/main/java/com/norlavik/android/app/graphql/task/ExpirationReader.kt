package com.norlavik.android.app.graphql.task

import k2.o_2

/**
 * Wraps Expiration1.invoke as a Function1 so it can be passed as a reader.
 */
object ExpirationReader : Function1<o_2, GetTaskflowTaskQuery.Expiration1> {
  override fun invoke(reader: o_2): GetTaskflowTaskQuery.Expiration1 = GetTaskflowTaskQuery.Expiration1.invoke(reader)
}
