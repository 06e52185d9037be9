/*
 * Top-level ResponseFieldMapper for the fragment itself, leaving all parsing to
 * TaskflowApprovalNode's invoke.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowApprovalNodeMapper : ResponseFieldMapper<TaskflowApprovalNode> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode = TaskflowApprovalNode.invoke(reader)
}
