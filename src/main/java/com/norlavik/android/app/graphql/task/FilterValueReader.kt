/*
 * Exposes FilterValue.invoke as a Kotlin function object; FilterValueListReader uses the shared
 * instance to read each list element.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.FilterValue
import com.apollographql.apollo.api.internal.ResponseReader

class FilterValueReader : kotlin.Function1<ResponseReader, FilterValue> {
    override fun invoke(reader: ResponseReader): FilterValue = FilterValue.invoke(reader)

    companion object {
        val instance = FilterValueReader()
    }
}
