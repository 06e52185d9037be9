/*
 * Reads one list element as a nested FormInput object and leaves building it to the shared
 * FormInputReader.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class FormInputFieldReader : (ResponseReader.ListItemReader) -> GetTableDataQuery.FormInput {
  override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataQuery.FormInput = with(reader) { 
      // readObject passes the nested object's reader to FormInputReader.instance.
      readObject<GetTableDataQuery.FormInput>(FormInputReader.instance)
  }

  public companion object {
    public val instance: FormInputFieldReader = FormInputFieldReader()
  }
}
