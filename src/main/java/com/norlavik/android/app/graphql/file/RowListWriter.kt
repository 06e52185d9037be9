/*
 * Writes a list of Row objects into a response list writer, one marshalled object per element in
 * list order.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

public class RowListWriter : (List<GetTableDataQuery.Row>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    value: List<GetTableDataQuery.Row>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ): Unit = writeRows(value, listItemWriter)

  /**
   * A null list writes nothing. Elements are non-null, so each marshaller call needs no null
   * check.
   */
  public fun writeRows(value: List<GetTableDataQuery.Row>?, listItemWriter: ResponseWriter.ListItemWriter) {
  value?.forEach { item ->
      listItemWriter.writeObject(item.marshaller())
  }}

  public companion object {
    public val instance: RowListWriter = RowListWriter()
  }
}
