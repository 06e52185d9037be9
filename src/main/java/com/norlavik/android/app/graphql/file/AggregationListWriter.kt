/*
 * Serializes Aggregation lists element by element through each element's marshaller.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

object AggregationListWriter : (List<GetTableDataV2Query.Aggregation?>?, ResponseWriter.ListItemWriter) -> Unit {
    /**
     * Delegates to writeList; the trailing let discards the list so the result is Unit.
     */
    override fun invoke(
        list: List<GetTableDataV2Query.Aggregation?>?,
        listItemWriter: ResponseWriter.ListItemWriter,
    ): Unit = list.also{ itemList -> writeList(itemList, listItemWriter) }.let { }

    fun writeList(list: List<GetTableDataV2Query.Aggregation?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null element is written as a null object.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.let{ data -> data.marshaller() })
        }
    }
}
