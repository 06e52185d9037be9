package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The Function1 form of AsTaskflowSubject2.invoke, beside the ResponseFieldMapper-based AsTaskflowSubject2Mapper.
 */
object AsTaskflowSubject2Reader : Function1<ResponseReader, GetTaskflowTaskQuery.AsTaskflowSubject2>
    {
  override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowSubject2 =
      GetTaskflowTaskQuery.AsTaskflowSubject2.invoke(reader)
}
