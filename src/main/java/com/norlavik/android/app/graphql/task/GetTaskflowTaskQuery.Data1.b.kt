package com.norlavik.android.app.graphql.task

import k2.ResponseWriter

class GetTaskflowTaskQuery {

    class Data1 {
        object RowListWriter : (List<Row>?, ResponseWriter.ListItemWriter) -> Unit {
            override fun invoke(items: List<Row>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
                // A null list writes no items; Row elements are non-null, so each is marshalled
                // directly.
                items?.forEach{ entityValues ->
                    listItemWriter.writeObject(entityValues.marshaller())
                }
            }
        }
    }
}
