package com.norlavik.android.app.graphql.task

import k2.ResponseWriter

import kotlin.Unit
import kotlin.jvm.functions.Function2

class StartNodeInitiatorsWriter : Function2<List<GetTaskflowTaskQuery.Initiator>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetTaskflowTaskQuery.Initiator>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items; otherwise initiators are written in list order.
        list?.forEach { initiator ->
            listItemWriter.writeObject(initiator.marshaller())
        }
    }
}
