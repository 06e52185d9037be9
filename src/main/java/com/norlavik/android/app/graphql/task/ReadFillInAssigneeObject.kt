/*
 * Reads one list item as an Assignee1: readObject hands a nested reader to
 * ReadFillInAssignee.instance, whose constructor call yields the model, and the companion holds
 * one shared instance.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadFillInAssigneeObject : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.Assignee1>
    {
  override operator fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Assignee1 =
      reader.readObject(ReadFillInAssignee.instance)

  companion object {
    val instance: ReadFillInAssigneeObject = ReadFillInAssigneeObject()
  }
}
