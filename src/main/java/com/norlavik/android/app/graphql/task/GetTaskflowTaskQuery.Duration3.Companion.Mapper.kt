package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class Duration3 {
        companion object {
            /**
             * Exposes Duration3.invoke as a ResponseFieldMapper for callers that expect the mapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<Duration3> = ResponseFieldMapper.invoke { Duration3.invoke(it) }
        }
    }
}
