package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Narrows map's return type to the approval-node model while satisfying ResponseFieldMapper<Any>.
 */
class AsTaskflowApprovalNodeMapper : ResponseFieldMapper<Any> {
  override fun map(reader: ResponseReader):
      GetTaskflowTaskQuery.AsTaskflowApprovalNode = GetTaskflowTaskQuery.AsTaskflowApprovalNode(reader)
}
