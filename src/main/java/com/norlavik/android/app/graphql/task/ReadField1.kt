/*
 * Builds a Field1 model from a response reader via its constructor; ReadField1Object reuses the
 * shared instance for each list item.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadField1 : Function1<ResponseReader, GetTaskflowTaskQuery.Field1> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Field1 =
      GetTaskflowTaskQuery.Field1(reader)

  companion object {
    val instance: ReadField1 = ReadField1()
  }
}
