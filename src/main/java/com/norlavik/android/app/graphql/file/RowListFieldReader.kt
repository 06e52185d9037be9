/*
 * Reads one element of a list field as a nested Row object and leaves building it to the shared
 * RowReader.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class RowListFieldReader : (ResponseReader.ListItemReader) -> GetTableDataQuery.Row {
  override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataQuery.Row = with(reader) { 
      // readObject passes the nested object's reader to RowReader.instance.
      readObject<GetTableDataQuery.Row>(RowReader.instance)
  }

  public companion object {
    public val instance: RowListFieldReader = RowListFieldReader()
  }
}
