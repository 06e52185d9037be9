/*
 * Builds a StartNode from an object reader by passing the reader straight to StartNode's invoke,
 * keeping the StartNode result type.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowStartNodeReader : Function1<ResponseReader, GetTaskflowTaskQuery.StartNode> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.StartNode {
        return GetTaskflowTaskQuery.StartNode.invoke(reader)
    }
}
