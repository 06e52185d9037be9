/*
 * Adapts the AsTaskflowSubject case of TaskflowFillInNode to Apollo's ResponseFieldMapper as a
 * stateless object; it only forwards the reader to invoke.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeAsTaskflowSubjectMapper : ResponseFieldMapper<TaskflowFillInNode.AsTaskflowSubject> {
  override fun map(reader: ResponseReader): TaskflowFillInNode.AsTaskflowSubject =
      TaskflowFillInNode.AsTaskflowSubject.invoke(reader)
}
