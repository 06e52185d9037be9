package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {

    class Data {
        companion object {
            /**
             * Wraps the companion invoke so Data fits wherever a ResponseFieldMapper is expected.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }
}
