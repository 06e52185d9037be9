/*
 * Adapts Column.invoke to Apollo's ResponseFieldMapper; it only forwards the reader, so any
 * parsing change belongs in Column.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Column
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTableDataV2ColumnMapper : ResponseFieldMapper<Column> {
  override fun map(reader: ResponseReader): Column = Column.invoke(reader)
}
