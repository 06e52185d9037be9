/*
 * Writes a list of Row objects into a response list, with one writeObject call per element using
 * that row's marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Row
import com.apollographql.apollo.api.internal.ResponseWriter

class RowListWriter : kotlin.Function2<List<Row>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
    override fun invoke(list: List<Row>?, listItemWriter: ResponseWriter.ListItemWriter) = writeRows(list, listItemWriter)

    fun writeRows(list: List<Row>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items.
        if (list != null) {
            for (listItem in list) {
                // Rows here are typed non-null, so each marshaller is called with no null check.
                listItemWriter.writeObject(listItem.marshaller())
            }
        }
    }

    companion object {
        val instance = RowListWriter()
    }
}
