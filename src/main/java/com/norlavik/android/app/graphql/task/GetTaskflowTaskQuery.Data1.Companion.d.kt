package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Data1 {
        companion object {
            /**
             * Adapts TableInfo.invoke to a function type for use as an object reader.
             */
            object TableInfoReader : (ResponseReader) -> GetTaskflowTaskQuery.TableInfo {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.TableInfo = TableInfo.invoke(reader)
            }
        }
    }
}
