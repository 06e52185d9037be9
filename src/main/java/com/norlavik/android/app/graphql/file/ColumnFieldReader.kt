package com.norlavik.android.app.graphql.file

import k2.o_2

/**
 * Hands ColumnReader to reader.b, so construction stays in Column1.invoke.
 */
object ColumnFieldReader : (o_2.b_2) -> GetTableDataV2Query.Column1 {
    override fun invoke(reader: o_2.b_2): GetTableDataV2Query.Column1 = reader.b(ColumnReader)
}
