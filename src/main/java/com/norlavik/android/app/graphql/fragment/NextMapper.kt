package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless; same result as NextReader, but through the ResponseFieldMapper interface.
 */
class NextMapper : ResponseFieldMapper<TaskflowApprovalNode.Next> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode.Next = TaskflowApprovalNode.Next.invoke(reader)
}
