/*
 * Adapts Filters parsing to Apollo's ResponseFieldMapper interface; the reader goes straight to
 * Filters.invoke, as FiltersReader also does.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Filters
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FiltersMapper : ResponseFieldMapper<Filters> {
  override fun map(reader: ResponseReader): Filters = Filters.invoke(reader)
}
