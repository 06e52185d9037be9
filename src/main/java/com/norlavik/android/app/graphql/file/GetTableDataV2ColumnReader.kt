/*
 * Exposes Column.invoke as a function from a response reader, parsing one Column per call.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Column
import com.apollographql.apollo.api.internal.ResponseReader

object GetTableDataV2ColumnReader : (ResponseReader) -> Column {
  override fun invoke(reader: ResponseReader): Column = Column.invoke(reader)
}
