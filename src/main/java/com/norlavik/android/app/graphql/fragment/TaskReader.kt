/*
 * Wraps the companion invoke of TaskflowInstance.Task as a Function1 that reads one task object.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object TaskReader : Function1<ResponseReader, TaskflowInstance.Task> {
  override fun invoke(reader: ResponseReader): TaskflowInstance.Task =
      TaskflowInstance.Task.invoke(reader)
}
