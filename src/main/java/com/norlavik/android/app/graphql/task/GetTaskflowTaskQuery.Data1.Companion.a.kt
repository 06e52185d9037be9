package com.norlavik.android.app.graphql.task

import k2.ResponseReader

class GetTaskflowTaskQuery {
    class Data1 {
        companion object {
            // Reads one list item as a Column object
            object ColumnItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTaskQuery.Column {
                /**
                 * Delegates to ColumnReader, so each list item is built by Column.invoke like a
                 * single object.
                 */
                override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Column = reader.readObject(ColumnReader)
            }
        }
    }
}
