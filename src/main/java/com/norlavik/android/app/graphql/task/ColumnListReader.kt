/*
 * Reads one entry of a Column list: the item is read as a nested object, and ColumnReader turns
 * its fields into a Column through Column.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Column
import com.apollographql.apollo.api.internal.ResponseReader

class ColumnListReader : kotlin.Function1<ResponseReader.ListItemReader, Column> {
    override fun invoke(reader: ResponseReader.ListItemReader): Column = reader.readObject(ColumnReader.instance)

    companion object {
        val instance = ColumnListReader()
    }
}
