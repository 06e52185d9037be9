package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadAssignee : Function1<o_2, GetTaskflowTaskQuery.Assignee> {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.Assignee =
      GetTaskflowTaskQuery.Assignee(reader)

  companion object {
    // Stateless, so this one shared instance can serve every Assignee read.
    val instance: ReadAssignee = ReadAssignee()
  }
}
