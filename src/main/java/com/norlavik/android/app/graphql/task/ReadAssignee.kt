/*
 * Wraps Assignee's companion invoke as a plain function value.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Assignee
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ReadAssigneeList calls this inside readObject for each list item it reads.
 */
internal object ReadAssignee : Function1<ResponseReader, Assignee> {
  public override fun invoke(reader: ResponseReader): Assignee = Assignee.invoke(reader)
}
