/*
 * Maps a response reader to a Row1 by calling its constructor; the result is never null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Row1Mapper : ResponseFieldMapper<GetTableDataQuery.Row1?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.Row1? = GetTableDataQuery.Row1(reader)
}
