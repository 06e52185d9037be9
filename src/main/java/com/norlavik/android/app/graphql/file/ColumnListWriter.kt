/*
 * Writes a list of Column objects into a response list writer in list order, serializing each
 * element with its own marshaller.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

public class ColumnListWriter : (List<GetTableDataQuery.Column?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    value: List<GetTableDataQuery.Column?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ): Unit = writeColumns(value, listItemWriter)

  /**
   * A null list writes nothing. A null element is passed on as a null marshaller, so [a, null, b]
   * makes three writeObject calls, with null in the second.
   */
  public fun writeColumns(value: List<GetTableDataQuery.Column?>?, listItemWriter: ResponseWriter.ListItemWriter) {
  value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
  }}

  public companion object {
    public val instance: ColumnListWriter = ColumnListWriter()
  }
}
