package com.norlavik.android.app.graphql.file

import k2.m_2
import k2.o_2

/**
 * All parsing lives in Data.invoke; this class only adapts it to m_2.
 */
class DataMapper : m_2<GetTableDataV2Query.Data> {
    override fun map(reader: o_2): GetTableDataV2Query.Data = GetTableDataV2Query.Data.invoke(reader)
}
