/*
 * Lets Apollo build an Assignee from a response reader through the ResponseFieldMapper interface.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Assignee
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AssigneeMapper : ResponseFieldMapper<Assignee> {
  /**
   * Keeps no state, because parsing lives in Assignee's companion invoke.
   */
  override fun map(reader: ResponseReader): Assignee = Assignee.invoke(reader)
}
