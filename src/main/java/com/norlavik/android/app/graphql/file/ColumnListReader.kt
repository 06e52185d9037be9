package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Column

/**
 * Per-element list reader; each element is parsed by ColumnReader.
 */
object ColumnListReader : (ListItemReader) -> Column {
  override fun invoke(reader: ListItemReader): Column = reader.b(ColumnReader)
}
