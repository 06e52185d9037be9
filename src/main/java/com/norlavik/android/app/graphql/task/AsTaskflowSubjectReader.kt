package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The Function1 form of AsTaskflowSubject.invoke, beside the ResponseFieldMapper-based AsTaskflowSubjectMapper.
 */
object AsTaskflowSubjectReader : Function1<ResponseReader, GetTaskflowTaskQuery.AsTaskflowSubject>
    {
  override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowSubject =
      GetTaskflowTaskQuery.AsTaskflowSubject.invoke(reader)
}
