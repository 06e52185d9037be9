/*
 * Builds one Node from an object reader through Node's invoke; TaskflowNodeListReader calls it for
 * each list item.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowNodeReader : Function1<ResponseReader, GetTaskflowTaskQuery.Node> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Node {
        return GetTaskflowTaskQuery.Node.invoke(reader)
    }
}
