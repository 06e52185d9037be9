package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadTask : Function1<o_2, GetTaskflowTaskQuery.Task> {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.Task =
      GetTaskflowTaskQuery.Task(reader)

  companion object {
    // Stateless, so this one shared instance can serve every Task read.
    val instance: ReadTask = ReadTask()
  }
}
