/*
 * Wraps BackupAssignee.invoke as a stateless Function1 object; FillInNodeBackupAssigneeMapper
 * sends each of its map calls here.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeBackupAssigneeReader : Function1<ResponseReader, TaskflowFillInNode.BackupAssignee> {
  override fun invoke(reader: ResponseReader): TaskflowFillInNode.BackupAssignee =
      TaskflowFillInNode.BackupAssignee.invoke(reader)
}
