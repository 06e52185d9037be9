package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadFillInAssigneeObject : Function1<o_2.b_2, GetTaskflowTaskQuery.Assignee1>
    {
  override operator fun invoke(reader: o_2.b_2): GetTaskflowTaskQuery.Assignee1 =
      reader.b(ReadFillInAssignee.instance)

  companion object {
    val instance: ReadFillInAssigneeObject = ReadFillInAssigneeObject()
  }
}
