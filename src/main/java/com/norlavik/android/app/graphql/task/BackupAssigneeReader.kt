/*
 * Reads one list element as an object.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object BackupAssigneeReader : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.BackupAssignee1?> {
  /**
   * Parsing is delegated to ReadFillInBackupAssignee.instance, and the nullable return lets an
   * item come back as null.
   */
  override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.BackupAssignee1? = reader.readObject(ReadFillInBackupAssignee.instance)
}
