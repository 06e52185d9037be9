/*
 * Wraps TaskflowApprovalNode.AsTaskflowSubject's invoke in a stateless ResponseFieldMapper, giving
 * the same result as AssigneeSubjectReader but as a mapper instance.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsTaskflowSubjectMapper : ResponseFieldMapper<TaskflowApprovalNode.AsTaskflowSubject> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode.AsTaskflowSubject =
      TaskflowApprovalNode.AsTaskflowSubject.invoke(reader)
}
