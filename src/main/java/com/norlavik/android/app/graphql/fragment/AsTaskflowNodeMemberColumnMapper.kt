/*
 * Exposes the parsing in TaskflowApprovalNode.AsTaskflowNodeMemberColumn's own invoke through
 * Apollo's ResponseFieldMapper, for code that asks for a mapper object.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsTaskflowNodeMemberColumnMapper : ResponseFieldMapper<TaskflowApprovalNode.AsTaskflowNodeMemberColumn> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode.AsTaskflowNodeMemberColumn =
      TaskflowApprovalNode.AsTaskflowNodeMemberColumn.invoke(reader)
}
