package com.norlavik.android.app.graphql.file

import k2.m_2
import k2.o_2

/**
 * All parsing lives in SyncMetadata.invoke; this class only adapts it to m_2.
 */
class SyncMetadataMapper : m_2<GetTableDataV2Query.SyncMetadata> {
    override fun map(reader: o_2): GetTableDataV2Query.SyncMetadata = GetTableDataV2Query.SyncMetadata.invoke(reader)
}
