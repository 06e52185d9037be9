/*
 * Reads one list item as a Node by opening the item as an object and delegating to a new
 * TaskflowNodeReader.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowNodeListReader : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.Node> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Node {
        return reader.readObject(TaskflowNodeReader())
    }
}
