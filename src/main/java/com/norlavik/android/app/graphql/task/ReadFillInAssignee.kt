/*
 * Builds an Assignee1 model from a response reader through its constructor;
 * ReadFillInAssigneeObject passes this shared instance to readObject for list items.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadFillInAssignee : Function1<ResponseReader, GetTaskflowTaskQuery.Assignee1>
    {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Assignee1 =
      GetTaskflowTaskQuery.Assignee1(reader)

  companion object {
    val instance: ReadFillInAssignee = ReadFillInAssignee()
  }
}
