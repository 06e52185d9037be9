package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class Deny1 {
        companion object {
            /**
             * Exposes Deny1.invoke as a ResponseFieldMapper for callers that expect the mapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<Deny1> = ResponseFieldMapper.invoke { Deny1.invoke(it) }
        }
    }
}
