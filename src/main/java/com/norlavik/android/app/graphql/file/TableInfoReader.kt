/*
 * Function object that builds a TableInfo from a response reader; the class holds no state, so one
 * shared instance serves every caller.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class TableInfoReader : (ResponseReader) -> GetTableDataQuery.TableInfo {
  override fun invoke(reader: ResponseReader): GetTableDataQuery.TableInfo = GetTableDataQuery.TableInfo(reader)

  public companion object {
    public val instance: TableInfoReader = TableInfoReader()
  }
}
