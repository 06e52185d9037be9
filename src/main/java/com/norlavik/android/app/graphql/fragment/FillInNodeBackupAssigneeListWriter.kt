/*
 * Writes a fill-in node's backup assignees into a response list in order; unlike the assignee
 * writer, elements may be null.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object FillInNodeBackupAssigneeListWriter {
    fun writeBackupAssignees(list: List<TaskflowFillInNode.BackupAssignee?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            val iteratorListIterator: Iterator<TaskflowFillInNode.BackupAssignee?> = list.iterator()
            while (iteratorListIterator.hasNext()) {
                // A null backup assignee passes a null marshaller instead of failing.
                listItemWriter.writeObject(iteratorListIterator.next()?.marshaller())
            }
        }
    }
}
