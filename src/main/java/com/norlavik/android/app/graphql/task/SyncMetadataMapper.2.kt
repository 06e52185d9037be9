package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Returns Any, so callers must cast the result back to SyncMetadata.
 */
class SyncMetadataMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any {
        return GetTaskflowTaskQuery.SyncMetadata.invoke(reader)
    }
}
