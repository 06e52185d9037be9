package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Data1 {
        companion object {
            /**
             * Adapts View.invoke to a function type so readObject can accept it.
             */
            object ViewReader : (ResponseReader) -> GetTaskflowTaskQuery.View {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.View = View.invoke(reader)
            }
        }
    }
}
