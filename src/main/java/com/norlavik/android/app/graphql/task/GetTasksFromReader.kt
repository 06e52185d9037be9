/*
 * Function object that parses the getTasks response object; Data.invoke passes it to readObject.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object GetTasksFromReader : (ResponseReader)->GetTasksListQuery.GetTasks {
  override fun invoke(reader: ResponseReader): GetTasksListQuery.GetTasks =
    GetTasksListQuery.GetTasks.invoke(reader)

}
