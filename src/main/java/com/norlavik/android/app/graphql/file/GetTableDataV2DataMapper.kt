package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps Data's parsing so Apollo can map the root response object.
 * All parsing lives in Data.invoke; this class only adapts it to ResponseFieldMapper.
 */
class GetTableDataV2DataMapper : ResponseFieldMapper<Data> {
  override fun map(reader: ResponseReader): Data = Data.invoke(reader)
}
