package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Data

/**
 * Wraps Data's parsing so Apollo can map the root response object.
 */
class DataMapper : ResponseFieldMapper<Data> {
  override fun map(reader: ResponseReader): Data = Data.invoke(reader)
}
