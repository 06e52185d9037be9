/*
 * Writes each Column1 of a nullable list as one object through the list item writer.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseWriter

object GetTaskflowTaskColumn1ListWriter : Function2<List<GetTaskflowTaskQuery.Column1?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        columnList: List<GetTaskflowTaskQuery.Column1?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        columnList?.forEach {
            // A null element still gets one writeObject call, with a null marshaller.
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
