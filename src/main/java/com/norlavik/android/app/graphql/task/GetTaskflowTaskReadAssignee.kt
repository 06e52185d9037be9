/*
 * Function1 that builds an Assignee from a reader through its constructor; the companion's
 * instance is one shared object that callers can reuse.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class GetTaskflowTaskReadAssignee : Function1<ResponseReader, GetTaskflowTaskQuery.Assignee> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Assignee =
      GetTaskflowTaskQuery.Assignee(reader)

  companion object {
    val instance: GetTaskflowTaskReadAssignee = GetTaskflowTaskReadAssignee()
  }
}
