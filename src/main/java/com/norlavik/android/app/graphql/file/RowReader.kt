/*
 * Function object that builds a Row from a response reader; RowListFieldReader uses its shared
 * instance.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class RowReader : (ResponseReader) -> GetTableDataQuery.Row {
  override fun invoke(reader: ResponseReader): GetTableDataQuery.Row = GetTableDataQuery.Row(reader)

  public companion object {
    public val instance: RowReader = RowReader()
  }
}
