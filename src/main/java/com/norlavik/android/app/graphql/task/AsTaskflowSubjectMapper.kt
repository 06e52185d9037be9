package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsTaskflowSubject
import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Delegates to AsTaskflowSubject.invoke, so this mapper and ReadTaskflowSubject parse identically.
 */
public class AsTaskflowSubjectMapper : ResponseFieldMapper<AsTaskflowSubject> {
  override fun map(reader: ResponseReader): AsTaskflowSubject = AsTaskflowSubject.invoke(reader)
}
