/*
 * Identifies a row by id, workspace and table, and carries the cell data to write into it.
 * Serializing writes the three ids, then hands the cell list to UpdateRowInputCellsWriter.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class UpdateRowInput(
  val id: String,
  val workspaceId: String,
  val tableId: String,
  val cells: List<CellDataWithoutRowId>,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("id", id)
      writer.writeString("workspaceId", workspaceId)
      writer.writeString("tableId", tableId)
      // this@UpdateRowInput is needed here because a bare this would be the anonymous marshaller,
      // not the row.
      writer.writeList(
        "cells",
        UpdateRowInputCellsWriter(this@UpdateRowInput)
      )
    }
  }
}
