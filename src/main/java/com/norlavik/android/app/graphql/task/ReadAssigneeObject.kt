package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadAssigneeObject : Function1<o_2.b_2, GetTaskflowTaskQuery.Assignee> {
  override operator fun invoke(reader: o_2.b_2): GetTaskflowTaskQuery.Assignee =
      reader.b(ReadAssignee.instance)

  companion object {
    val instance: ReadAssigneeObject = ReadAssigneeObject()
  }
}
