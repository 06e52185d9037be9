/*
 * Maps a response reader to a GetTableData object by calling its constructor, so the nullable
 * result type is never actually null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class GetTableDataMapper : ResponseFieldMapper<GetTableDataQuery.GetTableData?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.GetTableData? = GetTableDataQuery.GetTableData(reader)
}
