/*
 * Writes the query's Result rows into a response list; invoke only forwards to writeList and
 * returns Unit, so either entry point gives the same output.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

object GetTableDataV2RowListWriter : (List<GetTableDataV2Query.Result?>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(
        list: List<GetTableDataV2Query.Result?>?,
        listItemWriter: ResponseWriter.ListItemWriter,
    ): Unit = list.also{ itemList -> writeList(itemList, listItemWriter) }.let { }

    fun writeList(list: List<GetTableDataV2Query.Result?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null row passes a null marshaller.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.let{ data -> data.marshaller() })
        }
    }
}
