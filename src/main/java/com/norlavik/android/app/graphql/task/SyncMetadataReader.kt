/*
 * Exposes SyncMetadata.invoke as a Kotlin function object taking a ResponseReader; the companion
 * keeps one shared instance, since the class holds no state.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.SyncMetadata
import com.apollographql.apollo.api.internal.ResponseReader

class SyncMetadataReader : kotlin.Function1<ResponseReader, SyncMetadata> {
    override fun invoke(reader: ResponseReader): SyncMetadata = SyncMetadata.invoke(reader)

    companion object {
        val instance = SyncMetadataReader()
    }
}
