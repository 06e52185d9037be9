/*
 * Reads each list item as a Field1 by calling readObject with ReadField1.instance, which builds
 * the model from the nested reader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadField1Object : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.Field1>
    {
  override operator fun invoke(reader: ResponseReader.ListItemReader):
      GetTaskflowTaskQuery.Field1 = reader.readObject(ReadField1.instance)

  companion object {
    val instance: ReadField1Object = ReadField1Object()
  }
}
