package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Goes through BackupAssigneeReader so mapper and list reads parse identically.
 */
object BackupAssigneeMapper : ResponseFieldMapper<TaskflowFillInNode.BackupAssignee> {
  override fun map(reader: ResponseReader): TaskflowFillInNode.BackupAssignee =
      BackupAssigneeReader.invoke(reader)
}
