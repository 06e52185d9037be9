package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class Expiration {
        companion object {
            /**
             * Exposes Expiration.invoke as a ResponseFieldMapper for callers that expect the
             * mapper interface.
             */
            fun Mapper(): ResponseFieldMapper<Expiration> = ResponseFieldMapper.invoke { Expiration.invoke(it) }
        }
    }
}
