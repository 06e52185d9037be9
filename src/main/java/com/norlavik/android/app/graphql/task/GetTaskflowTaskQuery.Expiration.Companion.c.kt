package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Expiration {
        companion object {
            object PostProcessReader : (ResponseReader) -> GetTaskflowTaskQuery.PostProcess {
                /**
                 * Adapts PostProcess.invoke to a function type for use as an object reader.
                 */
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.PostProcess = PostProcess.invoke(reader)
            }
        }
    }
}
