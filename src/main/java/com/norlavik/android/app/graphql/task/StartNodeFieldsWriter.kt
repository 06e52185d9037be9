package com.norlavik.android.app.graphql.task

import k2.ResponseWriter

import kotlin.Unit
import kotlin.jvm.functions.Function2

class StartNodeFieldsWriter : Function2<List<GetTaskflowTaskQuery.Field>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetTaskflowTaskQuery.Field>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items; otherwise fields are written in list order.
        list?.forEach { field ->
            listItemWriter.writeObject(field.marshaller())
        }
    }
}
