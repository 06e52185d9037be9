/*
 * Parses one list element as an object by handing its reader to FilterValueReader, which in turn
 * calls FilterValue.invoke.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FilterValue
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

object FilterValueListReader : (ListItemReader) -> FilterValue {
  override fun invoke(reader: ListItemReader): FilterValue = reader.readObject(FilterValueReader)
}
