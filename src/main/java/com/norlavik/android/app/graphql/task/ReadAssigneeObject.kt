/*
 * Reads one list item as an Assignee by handing GetTaskflowTaskReadAssignee.instance to
 * readObject; the companion holds one shared instance used for every call.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadAssigneeObject : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.Assignee> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Assignee =
      reader.readObject(GetTaskflowTaskReadAssignee.instance)

  companion object {
    val instance: ReadAssigneeObject = ReadAssigneeObject()
  }
}
