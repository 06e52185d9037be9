/*
 * Writes each Field1 in list order by handing its marshaller to writeObject, with invoke
 * forwarding to writeField1s. A null list takes the ?: Unit branch and an empty list loops zero
 * times, so both write nothing.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

internal class WriteField1List : Function2<List<GetTaskflowTaskQuery.Field1>?,
    ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<GetTaskflowTaskQuery.Field1>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit = writeField1s(list, listItemWriter)

  private fun writeField1s(list: List<GetTaskflowTaskQuery.Field1>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit = list?.forEach { listItemWriter.writeObject(it.marshaller()) } ?: Unit

  companion object {
    val instance: WriteField1List = WriteField1List()
  }
}
