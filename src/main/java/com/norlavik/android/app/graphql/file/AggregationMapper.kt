/*
 * Adapts Aggregation parsing to Apollo's ResponseFieldMapper interface by passing the reader
 * straight to Aggregation.invoke, which builds the value.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Aggregation
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AggregationMapper : ResponseFieldMapper<Aggregation> {
  override fun map(reader: ResponseReader): Aggregation = Aggregation.invoke(reader)
}
