package com.norlavik.android.app.graphql.file

import k2.o_2

/**
 * Function object for Form, so it can be passed where a reader lambda is expected.
 */
object FormReader : (o_2) -> GetTableDataV2Query.Form {
    override fun invoke(reader: o_2): GetTableDataV2Query.Form = GetTableDataV2Query.Form.invoke(reader)
}
