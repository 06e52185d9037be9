package com.norlavik.android.app.graphql.file

import java.io.IOException
import k2.f_2
import k2.g_2

class GetTableDataV2VariablesMarshaller(
    private val query: GetTableDataV2Query,
) : f_2 {
    @Throws(IOException::class)
    override fun marshal(writer: g_2) {
        writer.e("getTableDataV2Input", query.getTableDataV2Input.marshaller())
        // Optional inputs are written only when they were explicitly set.
        if (query.rowsInput.b) {
            // A value set explicitly to null is still written, as null.
            writer.e("rowsInput", query.rowsInput.a?.marshaller())
        }
        if (query.viewInput.b) {
            writer.e("viewInput", query.viewInput.a?.marshaller())
        }
        // aggregationsInput has no set check, so it is always written.
        writer.e("aggregationsInput", query.aggregationsInput.marshaller())
        // All five include flags are always sent.
        writer.h("includeRows", query.includeRows)
        writer.h("includeViews", query.includeViews)
        writer.h("includeColumns", query.includeColumns)
        writer.h("includeAggregation", query.includeAggregation)
        writer.h("includeRowCount", query.includeRowCount)
    }
}
