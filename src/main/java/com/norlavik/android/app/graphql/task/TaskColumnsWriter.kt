/*
 * Writes each Column2 of a list as an object list item; a null entry passes a null marshaller, and
 * a null list writes nothing.
 */
package com.norlavik.android.app.graphql.task


import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class TaskColumnsWriter : Function2<List<GetTaskflowTaskQuery.Column2?>?, ResponseWriter.ListItemWriter, Unit>{
    override fun invoke(list: List<GetTaskflowTaskQuery.Column2?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }

}
