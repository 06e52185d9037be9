/*
 * Exposes GetTaskflowTableData.invoke as a Kotlin function object taking a ResponseReader; the
 * companion keeps one shared instance, since the class holds no state.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.GetTaskflowTableData
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowTableDataReader : kotlin.Function1<ResponseReader, GetTaskflowTableData> {
    override fun invoke(reader: ResponseReader): GetTaskflowTableData = GetTaskflowTableData.invoke(reader)

    companion object {
        val instance = GetTaskflowTableDataReader()
    }
}
