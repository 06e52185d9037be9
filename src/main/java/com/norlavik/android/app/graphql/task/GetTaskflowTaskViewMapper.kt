/*
 * Adapts the GetTaskflowTaskQuery.View constructor to ResponseFieldMapper; each map call builds a
 * new View from the given reader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowTaskViewMapper : ResponseFieldMapper<GetTaskflowTaskQuery.View> {

    override fun map(reader: ResponseReader): GetTaskflowTaskQuery.View {
        return GetTaskflowTaskQuery.View(reader)
    }
}
