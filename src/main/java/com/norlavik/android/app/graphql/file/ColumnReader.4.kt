package com.norlavik.android.app.graphql.file

import k2.o_2

/**
 * Function object for Column1, so it can be passed where a reader lambda is expected.
 */
object ColumnReader : (o_2) -> GetTableDataV2Query.Column1 {
    override fun invoke(reader: o_2): GetTableDataV2Query.Column1 = GetTableDataV2Query.Column1.invoke(reader)
}
