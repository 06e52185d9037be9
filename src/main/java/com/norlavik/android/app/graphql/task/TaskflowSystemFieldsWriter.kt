/*
 * Writes each SystemField of a list as an object list item through that field's own marshaller,
 * keeping list order; a null list writes no items.
 */
package com.norlavik.android.app.graphql.task


import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class TaskflowSystemFieldsWriter : Function2<List<GetTaskflowTaskQuery.SystemField>?, ResponseWriter.ListItemWriter, Unit>{
    override fun invoke(list: List<GetTaskflowTaskQuery.SystemField>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { systemField ->
            listItemWriter.writeObject(systemField.marshaller())
        }
    }
}
