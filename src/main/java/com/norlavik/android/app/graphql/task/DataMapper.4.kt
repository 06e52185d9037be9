package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Data

/**
 * Adapts Data.invoke to ResponseFieldMapper. It keeps no state between map calls.
 */
class DataMapper : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data = Data.invoke(reader)
}
