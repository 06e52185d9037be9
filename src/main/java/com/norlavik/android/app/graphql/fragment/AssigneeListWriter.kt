package com.norlavik.android.app.graphql.fragment

import k2.p_2

object AssigneeListWriter {
  public fun writeAssignees(`data`: List<TaskflowApprovalNode.Assignee>?,
      listItemWriter: p_2.b_2) {
    // A null list writes nothing; an empty one makes no calls either.
    `data`?.forEach { value ->
      listItemWriter.b(value.marshaller())
    }
  }
}
