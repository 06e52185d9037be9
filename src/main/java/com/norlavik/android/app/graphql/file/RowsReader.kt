package com.norlavik.android.app.graphql.file

import k2.o_2

/**
 * Function object for Rows, so it can be passed where a reader lambda is expected.
 */
object RowsReader : (o_2) -> GetTableDataV2Query.Rows {
    override fun invoke(reader: o_2): GetTableDataV2Query.Rows = GetTableDataV2Query.Rows.invoke(reader)
}
