package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class Deny {
        companion object {
            /**
             * Exposes Deny.invoke as a ResponseFieldMapper for callers that expect the mapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<Deny> = ResponseFieldMapper.invoke { Deny.invoke(it) }
        }
    }
}
