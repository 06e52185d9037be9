/*
 * Serializes a GetTableDataV2Query's variables into an InputFieldWriter: the required table input,
 * the optional rows and view inputs, the aggregations input, and five include flags.
 */
package com.norlavik.android.app.graphql.file

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class GetTableDataV2VariablesMarshaller(
    private val query: GetTableDataV2Query,
) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("getTableDataV2Input", query.getTableDataV2Input.marshaller())
        // Optional inputs are written only when they were explicitly set.
        if (query.rowsInput.defined) {
            // When the input is defined but holds null, a null object is written under the key
            // rather than the key being left out.
            writer.writeObject("rowsInput", query.rowsInput.value?.marshaller())
        }
        if (query.viewInput.defined) {
            writer.writeObject("viewInput", query.viewInput.value?.marshaller())
        }
        writer.writeObject("aggregationsInput", query.aggregationsInput.marshaller())
        // The five include flags are written unconditionally, false values included.
        writer.writeBoolean("includeRows", query.includeRows)
        writer.writeBoolean("includeViews", query.includeViews)
        writer.writeBoolean("includeColumns", query.includeColumns)
        writer.writeBoolean("includeAggregation", query.includeAggregation)
        writer.writeBoolean("includeRowCount", query.includeRowCount)
    }
}
