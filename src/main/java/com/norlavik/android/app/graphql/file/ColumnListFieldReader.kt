/*
 * Reads one element of a list field as a nested Column object and leaves building it to the shared
 * ColumnReader.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class ColumnListFieldReader : (ResponseReader.ListItemReader) -> GetTableDataQuery.Column {
  override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataQuery.Column = with(reader) { 
      // readObject passes the nested object's reader to ColumnReader.instance, which calls the
      // Column constructor.
      readObject<GetTableDataQuery.Column>(ColumnReader.instance)
  }

  public companion object {
    public val instance: ColumnListFieldReader = ColumnListFieldReader()
  }
}
