/*
 * Adapts ResponseFieldMapper to GlobalFilters by forwarding the reader to GlobalFilters.invoke,
 * which reads the fields and builds the object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.GlobalFilters
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GlobalFiltersMapper : ResponseFieldMapper<GlobalFilters> {
    override fun map(reader: ResponseReader): GlobalFilters = GlobalFilters.invoke(reader)
}
