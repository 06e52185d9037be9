package com.norlavik.android.app.graphql.workspace

import k2.m_2
import k2.o_2

class DataMapper : m_2<Any?> {
    /**
     * Building the root Data is left to Data.invoke; the result is returned as Any?.
     */
    override fun map(reader: o_2): Any? = com.norlavik.android.app.graphql.workspace.GetRecommendedTemplatesQuery.Data.invoke(
        reader
    )
}
