package com.norlavik.android.app.graphql.task

import k2.ResponseWriter

class GetTaskflowTaskQuery {

    class Data1 {
        object ViewListWriter : (List<View?>?, ResponseWriter.ListItemWriter) -> Unit {
            override fun invoke(items: List<View?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
                // A null list writes no items; a null View writes a null object in its slot.
                items?.forEach{ entityValues ->
                    listItemWriter.writeObject(entityValues?.marshaller())
                }
            }
        }
    }
}
