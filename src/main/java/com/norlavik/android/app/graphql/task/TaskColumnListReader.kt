/*
 * Reads one list item as a Column2 by opening the item as an object and delegating its fields to a
 * new TaskColumnReader.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskColumnListReader : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.Column2> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Column2 {
        return reader.readObject(TaskColumnReader())
    }
}
