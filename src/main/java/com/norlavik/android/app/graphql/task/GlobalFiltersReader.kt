package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.GlobalFilters

/**
 * Function form of GlobalFilters.invoke, passed where readObject expects a function.
 */
class GlobalFiltersReader : kotlin.Function1<ResponseReader, GlobalFilters> {
    override fun invoke(reader: ResponseReader): GlobalFilters = GlobalFilters.invoke(reader)

    companion object {
        // Stateless, so one instance is shared.
        val instance = GlobalFiltersReader()
    }
}
