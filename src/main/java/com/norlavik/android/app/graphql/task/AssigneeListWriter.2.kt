package com.norlavik.android.app.graphql.task

import k2.p_2

object AssigneeListWriter : Function2<List<GetTaskflowTaskQuery.Assignee1>?, p_2.b_2, kotlin.Unit> {
  override fun invoke(list: List<GetTaskflowTaskQuery.Assignee1>?,
      listItemWriter: p_2.b_2) {
    // A null list makes no b calls, and each assignee is written through its marshaller.
    if (list != null) { for (item in list) { listItemWriter.b(item.marshaller()) } }
  }
}
