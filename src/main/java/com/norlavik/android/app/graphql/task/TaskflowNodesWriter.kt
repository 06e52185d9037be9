/*
 * Writes each Node of a list as an object list item through that node's own marshaller, in list
 * order; a null list writes no items.
 */
package com.norlavik.android.app.graphql.task


import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class TaskflowNodesWriter : Function2<List<GetTaskflowTaskQuery.Node>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetTaskflowTaskQuery.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { node ->
            listItemWriter.writeObject(node.marshaller())
        }
    }
}
