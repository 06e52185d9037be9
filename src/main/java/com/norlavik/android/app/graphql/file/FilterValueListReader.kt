package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FilterValue

/**
 * Per-element list reader; each element is parsed by FilterValueReader.
 */
object FilterValueListReader : (ListItemReader) -> FilterValue {
  override fun invoke(reader: ListItemReader): FilterValue = reader.b(FilterValueReader)
}
