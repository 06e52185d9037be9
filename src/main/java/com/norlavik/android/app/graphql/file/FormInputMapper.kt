/*
 * Maps a response reader to a FormInput by calling its constructor; despite the nullable type, the
 * result is never null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class FormInputMapper : ResponseFieldMapper<GetTableDataQuery.FormInput?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.FormInput? = GetTableDataQuery.FormInput(reader)
}
