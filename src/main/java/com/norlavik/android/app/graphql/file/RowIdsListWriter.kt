/*
 * Streams a list of row IDs to Apollo's list item writer, one string per element, in list order.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.InputFieldWriter

class RowIdsListWriter(private val value: List<String>) : InputFieldWriter.ListWriter{

    override fun write(
        listItemWriter: InputFieldWriter.ListItemWriter
    ) {
        for (value_ in value) {
            listItemWriter.writeString(value_)
        }
    }
}
