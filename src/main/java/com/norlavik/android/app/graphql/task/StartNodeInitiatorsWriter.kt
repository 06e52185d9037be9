/*
 * Writes each Initiator of a list as an object list item through that initiator's marshaller,
 * keeping list order; a null list writes nothing at all.
 */
package com.norlavik.android.app.graphql.task


import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class StartNodeInitiatorsWriter : Function2<List<GetTaskflowTaskQuery.Initiator>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetTaskflowTaskQuery.Initiator>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { initiator ->
            listItemWriter.writeObject(initiator.marshaller())
        }
    }
}
