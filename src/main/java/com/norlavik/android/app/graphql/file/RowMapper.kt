/*
 * Maps a response reader to a Row by calling its constructor; the result is never null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class RowMapper : ResponseFieldMapper<GetTableDataQuery.Row?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.Row? = GetTableDataQuery.Row(reader)
}
