package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper

class GetTaskflowTaskQuery {
    class EndNode {
        companion object {
            /**
             * Exposes EndNode.invoke as a ResponseFieldMapper for callers that expect the mapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<EndNode> = ResponseFieldMapper.invoke { EndNode.invoke(it) }
        }
    }
}
