package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadTaskflow : Function1<o_2, GetTaskflowTaskQuery.Taskflow> {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.Taskflow =
      GetTaskflowTaskQuery.Taskflow(reader)

  companion object {
    // Stateless, so this one shared instance can serve every Taskflow read.
    val instance: ReadTaskflow = ReadTaskflow()
  }
}
