package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Column

/**
 * Function-typed Column parser; ColumnListReader hands it to each list element.
 */
object ColumnReader : (ResponseReader) -> Column {
  override fun invoke(reader: ResponseReader): Column = Column.invoke(reader)
}
