/*
 * Builds a Task model by passing the response reader to its constructor; the companion exposes one
 * shared, stateless instance.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadTask : Function1<ResponseReader, GetTaskflowTaskQuery.Task> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Task =
      GetTaskflowTaskQuery.Task(reader)

  companion object {
    val instance: ReadTask = ReadTask()
  }
}
