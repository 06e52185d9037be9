/*
 * Lets the Apollo response parser build an AsTaskflowTableResponse by passing the reader directly
 * to AsTaskflowTableResponse.invoke, which reads its fields.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.AsTaskflowTableResponse
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsTaskflowTableResponseMapper : ResponseFieldMapper<AsTaskflowTableResponse> {
    override fun map(reader: ResponseReader): AsTaskflowTableResponse = AsTaskflowTableResponse.invoke(reader)
}
