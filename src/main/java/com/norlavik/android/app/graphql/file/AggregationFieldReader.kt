/*
 * Adapts a list item reader to AggregationReader via readObject, so each Aggregation list element
 * is built by Aggregation.invoke.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

object AggregationFieldReader : (ResponseReader.ListItemReader) -> GetTableDataV2Query.Aggregation {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataV2Query.Aggregation = reader.readObject(AggregationReader)
}
