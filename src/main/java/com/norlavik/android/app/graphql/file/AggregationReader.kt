/*
 * Wraps Aggregation.invoke as a function object, so list readers such as AggregationFieldReader
 * can hand it to readObject.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

object AggregationReader : (ResponseReader) -> GetTableDataV2Query.Aggregation {
    override fun invoke(reader: ResponseReader): GetTableDataV2Query.Aggregation = GetTableDataV2Query.Aggregation.invoke(reader)
}
