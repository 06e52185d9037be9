/*
 * Reads one list item as a BackupAssignee: readObject supplies a nested reader, and
 * ReadBackupAssignee.instance turns it into the model through its constructor.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadBackupAssigneeObject : Function1<ResponseReader.ListItemReader,
    GetTaskflowTaskQuery.BackupAssignee> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.BackupAssignee =
      reader.readObject(ReadBackupAssignee.instance)

  companion object {
    val instance: ReadBackupAssigneeObject = ReadBackupAssigneeObject()
  }
}
