package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class Duration1 {
        companion object {
            /**
             * Exposes Duration1.invoke as a ResponseFieldMapper for callers that expect the mapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<Duration1> = ResponseFieldMapper.invoke { Duration1.invoke(it) }
        }
    }
}
