/*
 * Maps a response reader to the query's Data object by calling its constructor; the result is
 * never null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataMapper : ResponseFieldMapper<GetTableDataQuery.Data?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.Data? = GetTableDataQuery.Data(reader)
}
