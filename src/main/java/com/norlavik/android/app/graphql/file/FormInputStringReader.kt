/*
 * Reads one element of a list field as a string. The class holds no state, so one shared instance
 * serves every caller.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class FormInputStringReader : (ResponseReader.ListItemReader) -> String {
  override fun invoke(reader: ResponseReader.ListItemReader): String = with(reader) { 
      readString()
  }

  public companion object {
    public val instance: FormInputStringReader = FormInputStringReader()
  }
}
