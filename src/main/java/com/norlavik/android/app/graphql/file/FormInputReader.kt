/*
 * Function object that builds a FormInput from a response reader; FormInputFieldReader passes its
 * shared instance to readObject.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class FormInputReader : (ResponseReader) -> GetTableDataQuery.FormInput {
  override fun invoke(reader: ResponseReader): GetTableDataQuery.FormInput = GetTableDataQuery.FormInput(reader)

  public companion object {
    public val instance: FormInputReader = FormInputReader()
  }
}
