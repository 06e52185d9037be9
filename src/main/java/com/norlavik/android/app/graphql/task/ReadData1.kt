/*
 * Converts a response reader into a Data1 model by handing it to the constructor, with one shared
 * instance.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadData1 : Function1<ResponseReader, GetTaskflowTaskQuery.Data1> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Data1 =
      GetTaskflowTaskQuery.Data1(reader)

  companion object {
    val instance: ReadData1 = ReadData1()
  }
}
