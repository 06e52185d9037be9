/*
 * Writes a list of Column objects into a response list, with one writeObject call per element
 * using that element's own marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Column
import com.apollographql.apollo.api.internal.ResponseWriter

class ColumnListWriter :
    kotlin.Function2<List<Column?>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
    override fun invoke(list: List<Column?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeColumns(list, listItemWriter)

    fun writeColumns(list: List<Column?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items.
        if (list != null) {
            for (listItem in list) {
                // A null element is passed on as a null marshaller rather than skipped.
                listItemWriter.writeObject(listItem?.marshaller())
            }
        }
    }

    companion object {
        val instance = ColumnListWriter()
    }
}
