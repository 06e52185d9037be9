package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Data1 {
        companion object {
            /**
             * Adapts Row.invoke to a function type so readObject can accept it.
             */
            object RowReader : (ResponseReader) -> GetTaskflowTaskQuery.Row {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Row = Row.invoke(reader)
            }
        }
    }
}
