/*
 * Writes each Field of a list as an object list item through that field's own marshaller, in list
 * order; a null list writes no items.
 */
package com.norlavik.android.app.graphql.task


import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class StartNodeFieldsWriter : Function2<List<GetTaskflowTaskQuery.Field>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetTaskflowTaskQuery.Field>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { field ->
            listItemWriter.writeObject(field.marshaller())
        }
    }
}
