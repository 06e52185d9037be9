package com.norlavik.android.app.graphql.type

import k2.g_2

class UpdateRowInputCellsWriter(
  private val row: UpdateRowInput,
) : Function1<g_2.b_2, Unit> {
  /**
   * An empty cells list gives no items, and item order follows row.cells.
   */
  fun writeCells(listItemWriter: g_2.b_2) {
    row.cells.forEach { value ->
        listItemWriter.b(value?.marshaller())
    }
  }

  override fun invoke(listItemWriter: g_2.b_2) {
    writeCells(listItemWriter)
  }
}
