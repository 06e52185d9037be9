/*
 * Wraps the companion invoke of TaskflowTask as a Function1 that readFragment uses for task
 * fragments.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object TaskflowTaskReader : Function1<ResponseReader, TaskflowTask> {
  override fun invoke(reader: ResponseReader): TaskflowTask = TaskflowTask.invoke(reader)
}
