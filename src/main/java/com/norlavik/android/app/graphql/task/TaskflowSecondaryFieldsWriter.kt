package com.norlavik.android.app.graphql.task

import k2.ResponseWriter

import kotlin.Unit
import kotlin.jvm.functions.Function2

class TaskflowSecondaryFieldsWriter : Function2<List<GetTaskflowTaskQuery.SecondaryField>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetTaskflowTaskQuery.SecondaryField>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items; otherwise each secondary field is written in list order,
        // one object per field.
        list?.forEach { secondaryField ->
            listItemWriter.writeObject(secondaryField.marshaller())
        }
    }

}
