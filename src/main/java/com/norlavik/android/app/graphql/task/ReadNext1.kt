package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadNext1 : Function1<o_2, GetTaskflowTaskQuery.Next1> {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.Next1 =
      GetTaskflowTaskQuery.Next1(reader)

  companion object {
    // Stateless, so this one shared instance can serve every Next1 read.
    val instance: ReadNext1 = ReadNext1()
  }
}
