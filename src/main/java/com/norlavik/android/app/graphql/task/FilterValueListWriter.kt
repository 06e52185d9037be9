/*
 * Writes a list of FilterValue objects into a response list, calling writeObject once per element
 * with that element's marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.FilterValue
import com.apollographql.apollo.api.internal.ResponseWriter

class FilterValueListWriter :
    kotlin.Function2<List<FilterValue>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
    override fun invoke(list: List<FilterValue>?, listItemWriter: ResponseWriter.ListItemWriter) =
        writeFilterValues(list, listItemWriter)

    fun writeFilterValues(list: List<FilterValue>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items.
        if (list != null) {
            for (listItem in list) {
                // Elements here are typed non-null, so each marshaller is called directly with no
                // null check.
                listItemWriter.writeObject(listItem.marshaller())
            }
        }
    }

    companion object {
        val instance = FilterValueListWriter()
    }
}
