package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Data1 {
        companion object {
            // Reads one list item as a View object
            object ViewItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTaskQuery.View {
                /**
                 * Delegates to ViewReader, so each list item is built by View.invoke like a single
                 * object.
                 */
                override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.View = reader.readObject(ViewReader)
            }
        }
    }
}
