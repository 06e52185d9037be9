/*
 * Writes each Column of a nullable list through its marshaller, in order; a null list writes
 * nothing and a null Column gets a null marshaller.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Column
import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object GetTableDataV2ColumnListWriter : (List<Column?>?, ListItemWriter) -> Unit {
  override fun invoke(value: List<Column?>?, listItemWriter: ListItemWriter) {
    value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
  }
}
