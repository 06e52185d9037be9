package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Column
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

/**
 * Per-element list reader; each element is parsed by GetTableDataV2ColumnReader.
 */
object ColumnListReader : (ListItemReader) -> Column {
  override fun invoke(reader: ListItemReader): Column = reader.readObject(GetTableDataV2ColumnReader)
}
