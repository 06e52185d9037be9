/*
 * Adapts GetTaskflowTableDataQuery.Data parsing to ResponseFieldMapper; each map call passes the
 * reader to Data.invoke unchanged.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowTableDataDataMapper : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data = Data.invoke(reader)
}
