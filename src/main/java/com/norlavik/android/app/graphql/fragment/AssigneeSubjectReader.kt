/*
 * Singleton function that turns a ResponseReader into an AsTaskflowSubject, with the same result
 * as AsTaskflowSubjectMapper.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object AssigneeSubjectReader : Function1<ResponseReader, TaskflowApprovalNode.AsTaskflowSubject> {
  override operator fun invoke(reader: ResponseReader): TaskflowApprovalNode.AsTaskflowSubject =
      TaskflowApprovalNode.AsTaskflowSubject.invoke(reader)
}
