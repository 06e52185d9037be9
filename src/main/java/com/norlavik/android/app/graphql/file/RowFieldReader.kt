package com.norlavik.android.app.graphql.file

import k2.o_2

/**
 * Hands RowReader to reader.b, so each Result is still built by Result.invoke.
 */
object RowFieldReader : (o_2.b_2) -> GetTableDataV2Query.Result {
    override fun invoke(reader: o_2.b_2): GetTableDataV2Query.Result = reader.b(RowReader)
}
