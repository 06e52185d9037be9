/*
 * Exposes GlobalFilters.invoke as a Kotlin function object taking a ResponseReader; the companion
 * keeps one shared instance, since the class holds no state.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.GlobalFilters
import com.apollographql.apollo.api.internal.ResponseReader

class GlobalFiltersReader : kotlin.Function1<ResponseReader, GlobalFilters> {
    override fun invoke(reader: ResponseReader): GlobalFilters = GlobalFilters.invoke(reader)

    companion object {
        val instance = GlobalFiltersReader()
    }
}
