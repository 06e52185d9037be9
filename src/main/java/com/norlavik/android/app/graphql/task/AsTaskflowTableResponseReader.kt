/*
 * Exposes AsTaskflowTableResponse.invoke as a Kotlin function object taking a ResponseReader; the
 * companion keeps a single reusable instance, since the class holds no state.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.AsTaskflowTableResponse
import com.apollographql.apollo.api.internal.ResponseReader

class AsTaskflowTableResponseReader : kotlin.Function1<ResponseReader, AsTaskflowTableResponse> {
    override fun invoke(reader: ResponseReader): AsTaskflowTableResponse = AsTaskflowTableResponse.invoke(reader)

    companion object {
        val instance = AsTaskflowTableResponseReader()
    }
}
