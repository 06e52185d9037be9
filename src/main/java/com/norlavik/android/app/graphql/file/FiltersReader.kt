/*
 * Function object that parses Filters by passing the reader to Filters.invoke, the same call
 * FiltersMapper makes.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Filters
import com.apollographql.apollo.api.internal.ResponseReader

object FiltersReader : (ResponseReader) -> Filters {
  override fun invoke(reader: ResponseReader): Filters = Filters.invoke(reader)
}
