/*
 * Maps a response reader to a Form object by calling its constructor; the result is never null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class FormMapper : ResponseFieldMapper<GetTableDataQuery.Form?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.Form? = GetTableDataQuery.Form(reader)
}
