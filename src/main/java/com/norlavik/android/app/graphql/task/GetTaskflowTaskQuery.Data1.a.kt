package com.norlavik.android.app.graphql.task

import k2.ResponseWriter

class GetTaskflowTaskQuery {

    class Data1 {
        object ColumnListWriter : (List<Column?>?, ResponseWriter.ListItemWriter) -> Unit {
            override fun invoke(items: List<Column?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
                // A null list writes no items; a null Column writes a null object in its slot.
                items?.forEach{ entityValues ->
                    listItemWriter.writeObject(entityValues?.marshaller())
                }
            }
        }
    }
}
