/*
 * Builds a BackupAssignee by passing the response reader to its constructor;
 * ReadBackupAssigneeObject reuses this shared instance for each list item.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadBackupAssignee : Function1<ResponseReader, GetTaskflowTaskQuery.BackupAssignee> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.BackupAssignee =
      GetTaskflowTaskQuery.BackupAssignee(reader)

  companion object {
    val instance: ReadBackupAssignee = ReadBackupAssignee()
  }
}
