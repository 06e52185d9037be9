package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Expiration {
        companion object {
            object StartTimeReader : (ResponseReader) -> GetTaskflowTaskQuery.StartTime {
                /**
                 * Adapts StartTime.invoke to a function type for use as an object reader.
                 */
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.StartTime = StartTime.invoke(reader)
            }
        }
    }
}
