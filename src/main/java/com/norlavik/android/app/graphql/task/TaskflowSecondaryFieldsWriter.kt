/*
 * Writes each SecondaryField of a list as an object list item through that field's own marshaller,
 * keeping list order; a null list writes nothing at all.
 */
package com.norlavik.android.app.graphql.task


import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class TaskflowSecondaryFieldsWriter : Function2<List<GetTaskflowTaskQuery.SecondaryField>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetTaskflowTaskQuery.SecondaryField>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { secondaryField ->
            listItemWriter.writeObject(secondaryField.marshaller())
        }
    }

}
