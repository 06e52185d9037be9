package com.norlavik.android.app.graphql.file

import k2.m_2
import k2.o_2

/**
 * All parsing lives in View.invoke; this class only adapts it to m_2.
 */
class ViewMapper : m_2<GetTableDataV2Query.View> {
    override fun map(reader: o_2): GetTableDataV2Query.View = GetTableDataV2Query.View.invoke(reader)
}
