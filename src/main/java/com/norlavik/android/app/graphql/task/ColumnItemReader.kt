/*
 * Reads one element of the columns list as a nested object through ColumnFromReader, for
 * GetTasks.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object ColumnItemReader : (ResponseReader.ListItemReader)->GetTasksListQuery.Column{
  override fun invoke(reader: ResponseReader.ListItemReader): GetTasksListQuery.Column = reader.run {
    readObject<GetTasksListQuery.Column>(ColumnFromReader)
  }

}
