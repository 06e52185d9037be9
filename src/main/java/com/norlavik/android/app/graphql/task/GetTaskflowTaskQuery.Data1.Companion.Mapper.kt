package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class Data1 {
        companion object {
            /**
             * Exposes Data1.invoke as a ResponseFieldMapper for callers that expect the mapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper.invoke { Data1.invoke(it) }
        }
    }
}
