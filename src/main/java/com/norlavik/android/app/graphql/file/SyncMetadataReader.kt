/*
 * Function object that parses SyncMetadata by passing the reader straight to SyncMetadata.invoke,
 * which builds the value.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.SyncMetadata
import com.apollographql.apollo.api.internal.ResponseReader

object SyncMetadataReader : (ResponseReader) -> SyncMetadata {
  override fun invoke(reader: ResponseReader): SyncMetadata = SyncMetadata.invoke(reader)
}
