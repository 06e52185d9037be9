/*
 * Wraps AsTaskflowSubject's companion invoke as a function value.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsTaskflowSubject
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadTaskflowSubject : Function1<ResponseReader, AsTaskflowSubject> {
  /**
   * Follows the same path as AsTaskflowSubjectMapper, and the reader passes through unchanged.
   */
  public override fun invoke(reader: ResponseReader): AsTaskflowSubject =
      AsTaskflowSubject.invoke(reader)
}
