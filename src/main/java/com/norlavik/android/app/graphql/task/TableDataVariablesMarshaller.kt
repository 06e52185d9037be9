/*
 * Turns a GetTaskflowTableDataQuery into named input fields for the request, reading every value
 * from the query passed in at construction.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

// Writes the query variables; optional inputs are written only when defined.
class TableDataVariablesMarshaller(
  private val query: GetTaskflowTableDataQuery,
) : InputFieldMarshaller {
	override fun marshal(writer: InputFieldWriter) {
		writer.writeObject("getTableDataInput", query.getTableDataInput.marshaller())
		// A value that is defined but null is still written, with a null marshaller; only an
		// undefined value skips the field.
		if(query.viewQueryParams.defined) {
		  writer.writeObject("viewQueryParams", query.viewQueryParams.value?.marshaller())
		}
		writer.writeBoolean("includeColumns", query.includeColumns)
		writer.writeBoolean("includeRows", query.includeRows)
		if(query.rowIds.defined) {
		  // Each row ID is written as a string, in list order; a defined null list passes null to
		  // writeList.
		  writer.writeList("rowIds", query.rowIds.value?.let { rowIds ->
			InputFieldWriter.ListWriter { listItemWriter ->
				rowIds.forEach { listItem ->
					listItemWriter.writeString(listItem)
				}
			}
		  })
		}
		writer.writeBoolean("includeViews", query.includeViews)
		writer.writeBoolean("includeRowCount", query.includeRowCount)
	}
}
