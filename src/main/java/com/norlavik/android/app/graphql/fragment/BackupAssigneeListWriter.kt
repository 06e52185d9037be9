package com.norlavik.android.app.graphql.fragment

import k2.p_2

object BackupAssigneeListWriter {
  public fun writeBackupAssignees(`data`: List<TaskflowApprovalNode.BackupAssignee?>?,
      listItemWriter: p_2.b_2) {
    // Null entries still reach the writer as null, so list positions stay the same.
    `data`?.forEach { value ->
      listItemWriter.b(value?.marshaller())
    }
  }
}
