/*
 * Writes every cell of an UpdateRowInput as one object in a GraphQL list, in the order of the
 * cells list.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.internal.InputFieldWriter

class UpdateRowInputCellsWriter(
  private val row: UpdateRowInput,
) : Function1<InputFieldWriter.ListItemWriter, Unit> {
  fun writeCells(listItemWriter: InputFieldWriter.ListItemWriter) {
    // An empty cells list makes no writeObject calls at all.
    row.cells.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
    }
  }

  override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
    writeCells(listItemWriter)
  }
}
