/*
 * Turns one entry of an Apollo response list into an Assignee object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Assignee
import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one list item as an [Assignee] object. */
internal object ReadAssigneeList : Function1<ResponseReader.ListItemReader, Assignee> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Assignee = 
      reader.readObject<Assignee> {
        // readObject supplies an object reader for the item, and ReadAssignee parses it into an
        // Assignee.
        ReadAssignee.invoke(it)
      }
}
