package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.AsTaskflowTableResponse

/**
 * Function form of AsTaskflowTableResponse.invoke, passed where readObject expects a function
 * value.
 */
class AsTaskflowTableResponseReader : kotlin.Function1<ResponseReader, AsTaskflowTableResponse> {
    override fun invoke(reader: ResponseReader): AsTaskflowTableResponse = AsTaskflowTableResponse.invoke(reader)

    companion object {
        // Holds no state, so one instance is shared.
        val instance = AsTaskflowTableResponseReader()
    }
}
