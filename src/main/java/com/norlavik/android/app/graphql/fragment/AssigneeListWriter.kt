/*
 * Writes each assignee as an object through its own marshaller; a null list writes no items.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object AssigneeListWriter {
  public fun writeAssignees(`data`: List<TaskflowApprovalNode.Assignee>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    `data`?.forEach { value ->
      listItemWriter.writeObject(value.marshaller())
    }
  }
}
