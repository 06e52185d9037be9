package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadExpiration : Function1<o_2, GetTaskflowTaskQuery.Expiration> {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.Expiration =
      GetTaskflowTaskQuery.Expiration(reader)

  companion object {
    // Stateless, so this one shared instance can serve every Expiration read.
    val instance: ReadExpiration = ReadExpiration()
  }
}
