package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless; same result as FieldFromReader, but exposed through ResponseFieldMapper.
 */
class FieldMapper : ResponseFieldMapper<TaskflowApprovalNode.Field> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode.Field = TaskflowApprovalNode.Field.invoke(reader)
}
