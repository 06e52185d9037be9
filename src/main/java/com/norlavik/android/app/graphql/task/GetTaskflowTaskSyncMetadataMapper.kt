/*
 * Parses SyncMetadata through SyncMetadata.invoke; the declared result is Any, so callers cast it
 * before use.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowTaskSyncMetadataMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any {
        return GetTaskflowTaskQuery.SyncMetadata.invoke(reader)
    }
}
