package com.norlavik.android.app.graphql.file

import k2.o_2

/**
 * Hands AggregationReader to reader.b, so construction stays in Aggregation.invoke.
 */
object AggregationFieldReader : (o_2.b_2) -> GetTableDataV2Query.Aggregation {
    override fun invoke(reader: o_2.b_2): GetTableDataV2Query.Aggregation = reader.b(AggregationReader)
}
