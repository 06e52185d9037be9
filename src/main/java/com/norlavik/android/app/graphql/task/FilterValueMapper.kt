package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.FilterValue

/**
 * Adapts FilterValue.invoke to ResponseFieldMapper. It keeps no state between map calls.
 */
class FilterValueMapper : ResponseFieldMapper<FilterValue> {
    override fun map(reader: ResponseReader): FilterValue = FilterValue.invoke(reader)
}
