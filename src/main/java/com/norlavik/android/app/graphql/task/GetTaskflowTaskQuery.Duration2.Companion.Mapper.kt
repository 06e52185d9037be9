package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class Duration2 {
        companion object {
            /**
             * Exposes Duration2.invoke as a ResponseFieldMapper for callers that expect the mapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<Duration2> = ResponseFieldMapper.invoke { Duration2.invoke(it) }
        }
    }
}
