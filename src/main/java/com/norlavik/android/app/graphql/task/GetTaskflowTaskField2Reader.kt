package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps Field2.invoke as a Function1; FieldListReader passes this object to readObject.
 */
object GetTaskflowTaskField2Reader : Function1<ResponseReader, GetTaskflowTaskQuery.Field2> {
  override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Field2 = GetTaskflowTaskQuery.Field2.invoke(reader)
}
