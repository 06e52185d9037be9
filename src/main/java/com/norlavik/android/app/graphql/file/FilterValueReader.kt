/*
 * Function object that parses a FilterValue by passing the reader to FilterValue.invoke;
 * FilterValueListReader uses it for each list element.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FilterValue
import com.apollographql.apollo.api.internal.ResponseReader

object FilterValueReader : (ResponseReader) -> FilterValue {
  override fun invoke(reader: ResponseReader): FilterValue = FilterValue.invoke(reader)
}
