/*
 * Writes each String of the list with writeString in list order; a null list takes the ?: Unit
 * branch and an empty list loops zero times, so neither writes anything.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

internal class WriteStringList : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter): Unit = writeStrings(list, listItemWriter)

  private fun writeStrings(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter): Unit = list?.forEach { listItemWriter.writeString(it) } ?: Unit

  companion object {
    val instance: WriteStringList = WriteStringList()
  }
}
