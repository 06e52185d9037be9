package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter
import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Column

/**
 * A null list writes nothing; a null element writes a null object, not skipped.
 */
object ColumnListWriter : (List<Column?>?, ListItemWriter) -> Unit {
  override fun invoke(value: List<Column?>?, listItemWriter: ListItemWriter) {
    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
  }
}
