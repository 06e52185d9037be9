/*
 * Function object that builds a GetTableData from a response reader; the class holds no state and
 * is exposed through one shared instance.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class GetTableDataReader : (ResponseReader) -> GetTableDataQuery.GetTableData {
  override fun invoke(reader: ResponseReader): GetTableDataQuery.GetTableData = GetTableDataQuery.GetTableData(reader)

  public companion object {
    public val instance: GetTableDataReader = GetTableDataReader()
  }
}
