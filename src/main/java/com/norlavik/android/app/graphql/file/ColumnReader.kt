/*
 * Function object that builds a Column from a response reader; ColumnListFieldReader passes its
 * shared instance to readObject.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class ColumnReader : (ResponseReader) -> GetTableDataQuery.Column {
  override fun invoke(reader: ResponseReader): GetTableDataQuery.Column = GetTableDataQuery.Column(reader)

  public companion object {
    public val instance: ColumnReader = ColumnReader()
  }
}
