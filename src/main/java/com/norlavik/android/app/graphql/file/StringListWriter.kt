/*
 * Writes a list of strings into a response list writer in order, with one writeString call per
 * element.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

public class StringListWriter : (List<String?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(value: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) :
      Unit = writeStrings(value, listItemWriter)

  /**
   * A null list writes nothing. A null element is passed on as null, so ["a", null] makes two
   * writeString calls, the second with null.
   */
  public fun writeStrings(value: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter)
      {
  value?.forEach { item ->
      listItemWriter.writeString(item)
  }}

  public companion object {
    public val instance: StringListWriter = StringListWriter()
  }
}
