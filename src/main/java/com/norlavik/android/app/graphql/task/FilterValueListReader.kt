/*
 * Reads one entry of a FilterValue list as a nested object, handing its fields to
 * FilterValueReader and so to FilterValue.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.FilterValue
import com.apollographql.apollo.api.internal.ResponseReader

class FilterValueListReader : kotlin.Function1<ResponseReader.ListItemReader, FilterValue> {
    override fun invoke(reader: ResponseReader.ListItemReader): FilterValue = reader.readObject(FilterValueReader.instance)

    companion object {
        val instance = FilterValueListReader()
    }
}
