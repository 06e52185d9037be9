package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadField1 : Function1<o_2, GetTaskflowTaskQuery.Field1> {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.Field1 =
      GetTaskflowTaskQuery.Field1(reader)

  companion object {
    // Stateless, so this one shared instance can serve every Field1 read.
    val instance: ReadField1 = ReadField1()
  }
}
