/*
 * Adapts the AsTaskflowNodeMemberColumn case of TaskflowFillInNode to Apollo's ResponseFieldMapper
 * as a single stateless object; parsing stays in the case's own invoke.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeAsTaskflowNodeMemberColumnMapper : ResponseFieldMapper<TaskflowFillInNode.AsTaskflowNodeMemberColumn> {
  override fun map(reader: ResponseReader): TaskflowFillInNode.AsTaskflowNodeMemberColumn =
      TaskflowFillInNode.AsTaskflowNodeMemberColumn.invoke(reader)
}
