/*
 * Writes a fill-in node's assignees into a response list, one marshaller per assignee in list
 * order; a null list writes nothing.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object FillInNodeAssigneeListWriter {
    fun writeAssignees(list: List<TaskflowFillInNode.Assignee>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            // Elements are non-null, so each one gets a real marshaller.
            val iteratorListIterator: Iterator<TaskflowFillInNode.Assignee> = list.iterator()
            while (iteratorListIterator.hasNext()) {
                listItemWriter.writeObject(iteratorListIterator.next().marshaller())
            }
        }
    }
}
