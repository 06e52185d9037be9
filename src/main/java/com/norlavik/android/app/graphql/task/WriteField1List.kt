package com.norlavik.android.app.graphql.task

import k2.p_2

internal class WriteField1List : Function2<List<GetTaskflowTaskQuery.Field1>?,
    p_2.b_2, Unit> {
  override operator fun invoke(list: List<GetTaskflowTaskQuery.Field1>?, listItemWriter: p_2.b_2):
      Unit = writeField1s(list, listItemWriter)

  private fun writeField1s(list: List<GetTaskflowTaskQuery.Field1>?, listItemWriter: p_2.b_2):
      Unit = list?.forEach { listItemWriter.b(it.marshaller()) } ?: Unit

  companion object {
    val instance: WriteField1List = WriteField1List()
  }
}
