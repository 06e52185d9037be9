/*
 * Writes a list of FormInput objects into a response list writer in list order, serializing each
 * element with its own marshaller.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

public class FormInputListWriter : (List<GetTableDataQuery.FormInput>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    value: List<GetTableDataQuery.FormInput>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ): Unit = writeFormInputs(value, listItemWriter)

  /**
   * A null list writes nothing. Elements are typed non-null, so each one is marshalled directly
   * without a null check.
   */
  public fun writeFormInputs(value: List<GetTableDataQuery.FormInput>?, listItemWriter: ResponseWriter.ListItemWriter) {
  value?.forEach { item ->
      listItemWriter.writeObject(item.marshaller())
  }}

  public companion object {
    public val instance: FormInputListWriter = FormInputListWriter()
  }
}
