/*
 * Writes a list of View objects into a response list writer in list order, serializing each
 * element with its own marshaller.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

public class ViewListWriter : (List<GetTableDataQuery.View?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    value: List<GetTableDataQuery.View?>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ): Unit = writeViews(value, listItemWriter)

  /**
   * A null list writes nothing. A null element is passed on as a null marshaller, so [v, null]
   * makes two writeObject calls, the second with null.
   */
  public fun writeViews(value: List<GetTableDataQuery.View?>?, listItemWriter: ResponseWriter.ListItemWriter) {
  value?.forEach { item ->
      listItemWriter.writeObject(item?.marshaller())
  }}

  public companion object {
    public val instance: ViewListWriter = ViewListWriter()
  }
}
