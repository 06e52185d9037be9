/*
 * Exposes AsTaskflowNodeMemberColumn.invoke as a function value; it parses the same way as
 * FillInNodeAsTaskflowNodeMemberColumnMapper.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeAssigneeMemberColumnReader :
    Function1<ResponseReader, TaskflowFillInNode.AsTaskflowNodeMemberColumn> {
  override fun invoke(reader: ResponseReader): TaskflowFillInNode.AsTaskflowNodeMemberColumn =
      TaskflowFillInNode.AsTaskflowNodeMemberColumn.invoke(reader)
}
