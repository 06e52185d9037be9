/*
 * Writes each Field of a list as one object through the list item writer, using that Field's
 * marshaller.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

object FillInNodeFieldListWriter {
    fun writeFields(list: List<TaskflowFillInNode.Field>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items at all.
        if (list != null) {
            val iteratorListIterator: Iterator<TaskflowFillInNode.Field> = list.iterator()
            while (iteratorListIterator.hasNext()) {
                listItemWriter.writeObject(iteratorListIterator.next().marshaller())
            }
        }
    }
}
