package com.norlavik.android.app.graphql.file

import k2.o_2

/**
 * Function object for Aggregation, so it can be passed where a reader lambda is expected.
 */
object AggregationReader : (o_2) -> GetTableDataV2Query.Aggregation {
    override fun invoke(reader: o_2): GetTableDataV2Query.Aggregation = GetTableDataV2Query.Aggregation.invoke(reader)
}
