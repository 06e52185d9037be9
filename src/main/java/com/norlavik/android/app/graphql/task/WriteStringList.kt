package com.norlavik.android.app.graphql.task

import k2.p_2

internal class WriteStringList : Function2<List<String>?, p_2.b_2, Unit> {
  override operator fun invoke(list: List<String>?, listItemWriter: p_2.b_2): Unit = writeStrings(list, listItemWriter)

  /**
   * Strings go through listItemWriter.a rather than b; a null or empty list writes nothing.
   */
  private fun writeStrings(list: List<String>?, listItemWriter: p_2.b_2): Unit = list?.forEach { listItemWriter.a(it) } ?: Unit

  companion object {
    val instance: WriteStringList = WriteStringList()
  }
}
