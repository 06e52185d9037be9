/*
 * Reads one list item as a SecondaryField by opening the item as an object and delegating its
 * fields to a new TaskflowSecondaryFieldReader.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowSecondaryFieldListReader : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.SecondaryField> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.SecondaryField {
        return reader.readObject(TaskflowSecondaryFieldReader())
    }
}
