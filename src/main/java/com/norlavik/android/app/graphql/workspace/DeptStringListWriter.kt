/*
 * Writes each string of a list to an Apollo list item writer; invoke forwards to writeStringList
 * so the object works as a function value.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object DeptStringListWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
    fun writeStringList(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // Items go out in list order, and a null list adds nothing.
        list?.forEach { value -> listItemWriter.writeString(value) }
    }

    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) = writeStringList(list, listItemWriter)
}
