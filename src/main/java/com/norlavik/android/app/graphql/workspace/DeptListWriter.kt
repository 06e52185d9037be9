/*
 * Writes a string list into an Apollo list item writer, one item per string, and can be passed
 * directly as a function value through invoke.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object DeptListWriter : (List<String>?, ResponseWriter.ListItemWriter) -> Unit {
    fun writeStringList(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // Strings are written in list order; a null or empty list writes no items.
        list?.forEach { value -> listItemWriter.writeString(value) }
    }

    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) = writeStringList(list, listItemWriter)
}
