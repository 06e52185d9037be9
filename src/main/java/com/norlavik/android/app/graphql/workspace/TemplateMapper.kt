package com.norlavik.android.app.graphql.workspace

import k2.m_2
import k2.o_2

class TemplateMapper : m_2<Any?> {
    /**
     * Parsing is left to Template.invoke; the result is widened to Any?.
     */
    override fun map(reader: o_2): Any?  = com.norlavik.android.app.graphql.workspace.GetRecommendedTemplatesQuery.Template.invoke(reader)
}
