/*
 * Maps a response reader to a TableInfo by calling its constructor; the nullable result is never
 * actually null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class TableInfoMapper : ResponseFieldMapper<GetTableDataQuery.TableInfo?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.TableInfo? = GetTableDataQuery.TableInfo(reader)
}
