/*
 * Builds a BackupAssignee1 model by passing the response reader to its constructor; the companion
 * instance carries no state, so one object serves every read.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadFillInBackupAssignee : Function1<ResponseReader,
    GetTaskflowTaskQuery.BackupAssignee1> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.BackupAssignee1 =
      GetTaskflowTaskQuery.BackupAssignee1(reader)

  companion object {
    val instance: ReadFillInBackupAssignee = ReadFillInBackupAssignee()
  }
}
