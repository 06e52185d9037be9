/*
 * Writes a list of View objects into a response list, with one writeObject call per element using
 * that view's marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.View
import com.apollographql.apollo.api.internal.ResponseWriter

class ViewListWriter : kotlin.Function2<List<View?>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
    override fun invoke(list: List<View?>?, listItemWriter: ResponseWriter.ListItemWriter) = writeViews(list, listItemWriter)

    fun writeViews(list: List<View?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items.
        if (list != null) {
            for (listItem in list) {
                // A null view is passed on as a null marshaller rather than skipped.
                listItemWriter.writeObject(listItem?.marshaller())
            }
        }
    }

    companion object {
        val instance = ViewListWriter()
    }
}
