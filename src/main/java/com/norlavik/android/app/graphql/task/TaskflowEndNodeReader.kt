/*
 * Builds an EndNode from an object reader by passing the reader straight to EndNode's invoke,
 * keeping the EndNode result type.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowEndNodeReader : Function1<ResponseReader, GetTaskflowTaskQuery.EndNode> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.EndNode {
        return GetTaskflowTaskQuery.EndNode.invoke(reader)
    }
}
