/*
 * Writes each string of a nullable list, in order, to an Apollo list item writer; invoke simply
 * forwards so the object is usable as a function.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object NodeStringListWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
    fun writeStringList(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list is skipped by the safe call, so no items are written.
        list?.forEach { value -> listItemWriter.writeString(value) }
    }

    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) = writeStringList(list, listItemWriter)
}
