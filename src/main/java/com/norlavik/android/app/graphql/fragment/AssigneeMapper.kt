/*
 * Stateless ResponseFieldMapper for Assignee that yields the same result as AssigneeFromReader,
 * since both call Assignee's invoke.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AssigneeMapper : ResponseFieldMapper<TaskflowApprovalNode.Assignee> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode.Assignee =
      TaskflowApprovalNode.Assignee.invoke(reader)
}
