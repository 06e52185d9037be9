/*
 * Exposes AsTaskflowSubject.invoke as a function value, parsing the same way as
 * FillInNodeAsTaskflowSubjectMapper.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeAssigneeSubjectReader : Function1<ResponseReader, TaskflowFillInNode.AsTaskflowSubject> {
  override fun invoke(reader: ResponseReader): TaskflowFillInNode.AsTaskflowSubject =
      TaskflowFillInNode.AsTaskflowSubject.invoke(reader)
}
