package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Data1 {
        companion object {
            // Reads one list item as a Row object
            object RowItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTaskQuery.Row {
                /**
                 * Delegates to RowReader, so each list item is built by Row.invoke like a single
                 * object.
                 */
                override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Row = reader.readObject(RowReader)
            }
        }
    }
}
