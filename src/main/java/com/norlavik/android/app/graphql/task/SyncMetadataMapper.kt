/*
 * Adapts SyncMetadata construction to ResponseFieldMapper, so map hands the response reader
 * straight to the SyncMetadata constructor and returns the result.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SyncMetadataMapper : ResponseFieldMapper<GetTaskflowTableDataQuery.SyncMetadata> {
  override fun map(reader: ResponseReader): GetTaskflowTableDataQuery.SyncMetadata =
      GetTaskflowTableDataQuery.SyncMetadata(reader)
}
