/*
 * Lets code that expects a ResponseFieldMapper build a GetTaskflowTaskQuery.AsTaskflowSubject
 * through one shared object instance.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless ResponseFieldMapper adapter that delegates straight to AsTaskflowSubject.invoke.
 */
public object GetTaskflowTaskAsTaskflowSubjectMapper : ResponseFieldMapper<GetTaskflowTaskQuery.AsTaskflowSubject>
    {
  /**
   * Whatever AsTaskflowSubject.invoke returns or throws passes straight through.
   */
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowSubject =
      GetTaskflowTaskQuery.AsTaskflowSubject.invoke(reader)
}
