package com.norlavik.android.app.graphql.file

import k2.p_2

object AggregationListWriter : (List<GetTableDataV2Query.Aggregation?>?, p_2.b_2) -> Unit {
    override fun invoke(
        list: List<GetTableDataV2Query.Aggregation?>?,
        listItemWriter: p_2.b_2,
    ): Unit = list.also{ itemList -> writeList(itemList, listItemWriter) }.let { }

    fun writeList(list: List<GetTableDataV2Query.Aggregation?>?, listItemWriter: p_2.b_2) {
        // Null list writes no items; null entries are passed through as null, not skipped.
        list?.forEach { listItem ->
            listItemWriter.b(listItem?.let{ data -> data.marshaller() })
        }
    }
}
