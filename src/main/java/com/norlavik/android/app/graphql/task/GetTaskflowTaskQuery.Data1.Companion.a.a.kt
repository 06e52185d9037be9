package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Data1 {
        companion object {
            /**
             * Adapts Column.invoke to a function type so readObject can accept it.
             */
            object ColumnReader : (ResponseReader) -> GetTaskflowTaskQuery.Column {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Column = Column.invoke(reader)
            }
        }
    }
}
