/*
 * Adapts ResponseFieldMapper to FilterValue by forwarding the reader to FilterValue.invoke, which
 * builds the object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.FilterValue
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FilterValueMapper : ResponseFieldMapper<FilterValue> {
    override fun map(reader: ResponseReader): FilterValue = FilterValue.invoke(reader)
}
