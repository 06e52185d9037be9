/*
 * Reads one list item as a SystemField by opening the item as an object and delegating its fields
 * to a new TaskflowSystemFieldReader.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowSystemFieldListReader : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.SystemField> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.SystemField {
        return reader.readObject(TaskflowSystemFieldReader())
    }
}
