package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * All parsing lives in SyncMetadata.invoke; this class only adapts it to ResponseFieldMapper.
 */
class SyncMetadataMapper : ResponseFieldMapper<GetTableDataV2Query.SyncMetadata> {
    override fun map(reader: ResponseReader): GetTableDataV2Query.SyncMetadata = GetTableDataV2Query.SyncMetadata.invoke(reader)
}
