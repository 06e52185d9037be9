/*
 * Stateless ResponseFieldMapper for SubField that matches SubFieldFromReader, since both call
 * SubField's invoke.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SubFieldMapper : ResponseFieldMapper<TaskflowApprovalNode.SubField> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode.SubField =
      TaskflowApprovalNode.SubField.invoke(reader)
}
