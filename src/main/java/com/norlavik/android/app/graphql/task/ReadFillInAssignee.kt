package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadFillInAssignee : Function1<o_2, GetTaskflowTaskQuery.Assignee1>
    {
  override operator fun invoke(reader: o_2): GetTaskflowTaskQuery.Assignee1 =
      GetTaskflowTaskQuery.Assignee1(reader)

  companion object {
    // Stateless, so this one shared instance can serve every Assignee1 read.
    val instance: ReadFillInAssignee = ReadFillInAssignee()
  }
}
