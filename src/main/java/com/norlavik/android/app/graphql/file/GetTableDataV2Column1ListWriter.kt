/*
 * Writes a nullable list of Column1 items into a response list; invoke only forwards to writeList
 * and returns Unit, so both entry points give the same output.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

object GetTableDataV2Column1ListWriter : (List<GetTableDataV2Query.Column1?>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(
        list: List<GetTableDataV2Query.Column1?>?,
        listItemWriter: ResponseWriter.ListItemWriter,
    ): Unit = list.also{ itemList -> writeList(itemList, listItemWriter) }.let { }

    fun writeList(list: List<GetTableDataV2Query.Column1?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing; a null element passes a null marshaller.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.let{ data -> data.marshaller() })
        }
    }
}
