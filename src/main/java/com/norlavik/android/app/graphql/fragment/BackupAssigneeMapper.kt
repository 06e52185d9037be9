/*
 * Stateless ResponseFieldMapper for BackupAssignee; it calls the same invoke as
 * BackupAssigneeFromReader, so both give equal results.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BackupAssigneeMapper : ResponseFieldMapper<TaskflowApprovalNode.BackupAssignee> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode.BackupAssignee =
      TaskflowApprovalNode.BackupAssignee.invoke(reader)
}
