/*
 * Exposes Row.invoke as a Kotlin function object; RowListReader uses the shared instance to read
 * each list element.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Row
import com.apollographql.apollo.api.internal.ResponseReader

class RowReader : kotlin.Function1<ResponseReader, Row> {
    override fun invoke(reader: ResponseReader): Row = Row.invoke(reader)

    companion object {
        val instance = RowReader()
    }
}
