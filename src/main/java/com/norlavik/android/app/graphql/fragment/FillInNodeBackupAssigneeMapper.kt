package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Goes through FillInNodeBackupAssigneeReader so mapper and list reads parse identically.
 */
object FillInNodeBackupAssigneeMapper : ResponseFieldMapper<TaskflowFillInNode.BackupAssignee> {
  override fun map(reader: ResponseReader): TaskflowFillInNode.BackupAssignee =
      FillInNodeBackupAssigneeReader.invoke(reader)
}
