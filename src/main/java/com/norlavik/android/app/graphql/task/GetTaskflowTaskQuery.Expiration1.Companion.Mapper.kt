package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class Expiration1 {
        companion object {
            /**
             * Exposes Expiration1.invoke as a ResponseFieldMapper for callers that expect the
             * mapper interface.
             */
            fun Mapper(): ResponseFieldMapper<Expiration1> = ResponseFieldMapper.invoke { Expiration1.invoke(it) }
        }
    }
}
