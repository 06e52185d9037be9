package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Data {
        companion object {
            /**
             * Function-typed wrapper around GetTaskflowTask.invoke, so it can be passed as a
             * nested object reader.
             */
            object GetTaskflowTaskReader : (ResponseReader) -> GetTaskflowTaskQuery.GetTaskflowTask {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.GetTaskflowTask =
                    GetTaskflowTask.invoke(reader)
            }
        }
    }
}
