/*
 * Exposes Column.invoke as a Kotlin function object; ColumnListReader uses the shared instance to
 * read each list element.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Column
import com.apollographql.apollo.api.internal.ResponseReader

class ColumnReader : kotlin.Function1<ResponseReader, Column> {
    override fun invoke(reader: ResponseReader): Column = Column.invoke(reader)

    companion object {
        val instance = ColumnReader()
    }
}
