package com.norlavik.android.app.graphql.file

import k2.o_2

/**
 * Function object for Result, so it can be passed where a reader lambda is expected.
 */
object RowReader : (o_2) -> GetTableDataV2Query.Result {
    override fun invoke(reader: o_2): GetTableDataV2Query.Result = GetTableDataV2Query.Result.invoke(reader)
}
