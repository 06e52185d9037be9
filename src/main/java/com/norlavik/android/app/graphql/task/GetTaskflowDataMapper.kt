/*
 * Response mapper that builds GetTaskflowTaskQuery.Data directly from the given ResponseReader and
 * leaves all field reading to Data's own factory.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTaskflowDataMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Data> {

    override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Data {
        return GetTaskflowTaskQuery.Data(reader)
    }
}
