/*
 * Maps a response reader to a Column1 by calling its constructor, so the result is never null
 * despite the nullable type.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Column1Mapper : ResponseFieldMapper<GetTableDataQuery.Column1?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.Column1? = GetTableDataQuery.Column1(reader)
}
