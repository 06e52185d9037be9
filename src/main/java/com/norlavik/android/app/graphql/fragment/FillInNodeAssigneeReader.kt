/*
 * Exposes Assignee.invoke as a function value; FillInNodeAssigneeMapper also routes through it.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeAssigneeReader : Function1<ResponseReader, TaskflowFillInNode.Assignee> {
  override fun invoke(reader: ResponseReader): TaskflowFillInNode.Assignee =
      TaskflowFillInNode.Assignee.invoke(reader)
}
