package com.norlavik.android.app.graphql.file

import k2.m_2
import k2.o_2

/**
 * All parsing lives in TaskConfig.invoke; this class only adapts it to m_2.
 */
class TaskConfigMapper : m_2<GetTableDataV2Query.TaskConfig> {
    override fun map(reader: o_2): GetTableDataV2Query.TaskConfig = GetTableDataV2Query.TaskConfig.invoke(reader)
}
