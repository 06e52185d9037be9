package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class Duration {
        companion object {
            /**
             * Exposes Duration.invoke as a ResponseFieldMapper for callers that expect the mapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<Duration> = ResponseFieldMapper.invoke { Duration.invoke(it) }
        }
    }
}
