package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadData1 : Function1<o_2, GetTaskflowTaskQuery.Data1> {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.Data1 =
      GetTaskflowTaskQuery.Data1(reader)

  companion object {
    // Stateless, so this one shared instance can serve every Data1 read.
    val instance: ReadData1 = ReadData1()
  }
}
