package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Data1 {
        companion object {
            /**
             * Adapts SyncMetadata.invoke to a function type for use as an object reader.
             */
            object SyncMetadataReader : (ResponseReader) -> GetTaskflowTaskQuery.SyncMetadata {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.SyncMetadata = SyncMetadata.invoke(reader)
            }
        }
    }
}
