package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.file.GetTableDataV2Query.SyncMetadata

/**
 * Function-typed SyncMetadata parser, usable where a lambda reader is expected.
 */
object SyncMetadataReader : (ResponseReader) -> SyncMetadata {
  override fun invoke(reader: ResponseReader): SyncMetadata = SyncMetadata.invoke(reader)
}
