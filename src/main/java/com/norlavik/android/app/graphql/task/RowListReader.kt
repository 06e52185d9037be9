/*
 * Reads one entry of a Row list as a nested object, and RowReader turns its fields into a Row
 * through Row.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Row
import com.apollographql.apollo.api.internal.ResponseReader

class RowListReader : kotlin.Function1<ResponseReader.ListItemReader, Row> {
    override fun invoke(reader: ResponseReader.ListItemReader): Row = reader.readObject(RowReader.instance)

    companion object {
        val instance = RowListReader()
    }
}
