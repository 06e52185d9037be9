/*
 * Exposes AsTaskflowSubject parsing through Apollo's ResponseFieldMapper interface.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsTaskflowSubject
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AsTaskflowSubjectMapper : ResponseFieldMapper<AsTaskflowSubject> {
  /**
   * Passes the reader unchanged to the type's companion invoke, which does all of the field
   * reading.
   */
  override fun map(reader: ResponseReader): AsTaskflowSubject = AsTaskflowSubject.invoke(reader)
}
