/*
 * Adapts FilterValue parsing to Apollo's ResponseFieldMapper interface; the reader goes straight
 * to FilterValue.invoke, the same call FilterValueReader makes.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FilterValue
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FilterValueMapper : ResponseFieldMapper<FilterValue> {
  override fun map(reader: ResponseReader): FilterValue = FilterValue.invoke(reader)
}
