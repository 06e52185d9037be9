/*
 * Adapts ResponseFieldMapper to GetTaskflowTableData by forwarding the reader to
 * GetTaskflowTableData.invoke, which reads the fields and builds the object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.GetTaskflowTableData
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowTableDataMapper : ResponseFieldMapper<GetTaskflowTableData> {
    override fun map(reader: ResponseReader): GetTaskflowTableData = GetTaskflowTableData.invoke(reader)
}
