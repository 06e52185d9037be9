/*
 * Maps a response reader to a Column by calling its constructor, so the nullable result is never
 * actually null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ColumnMapper : ResponseFieldMapper<GetTableDataQuery.Column?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.Column? = GetTableDataQuery.Column(reader)
}
