/*
 * Writes each backup assignee through its marshaller; a null element passes null to writeObject,
 * and a null list writes nothing.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object BackupAssigneeListWriter {
  public fun writeBackupAssignees(`data`: List<TaskflowApprovalNode.BackupAssignee?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    `data`?.forEach { value ->
      listItemWriter.writeObject(value?.marshaller())
    }
  }
}
