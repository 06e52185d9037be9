/*
 * Reads one element of a LayoutRow list as an object, handing the object's fields to the shared
 * LayoutRowReader, which builds the row through its companion.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

class LayoutRowListReader : (ResponseReader.ListItemReader) -> GetTaskflowFormSchemasQuery.LayoutRow {
  override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowFormSchemasQuery.LayoutRow =
      reader . readObject <GetTaskflowFormSchemasQuery.LayoutRow> (
    LayoutRowReader.instance
  )

  companion object {
    val instance = LayoutRowListReader()
  }

}
