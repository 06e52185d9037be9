package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Expiration {
        companion object {
            object DurationReader : (ResponseReader) -> GetTaskflowTaskQuery.Duration {
                /**
                 * Adapts Duration.invoke to a function type for use as an object reader.
                 */
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Duration = Duration.invoke(reader)
            }
        }
    }
}
