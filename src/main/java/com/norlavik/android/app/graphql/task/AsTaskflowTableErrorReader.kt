/*
 * Wraps AsTaskflowTableError.invoke as a Kotlin function object, for callers that take a reader
 * function rather than a mapper.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.AsTaskflowTableError
import com.apollographql.apollo.api.internal.ResponseReader

class AsTaskflowTableErrorReader : kotlin.Function1<ResponseReader, AsTaskflowTableError> {
    override fun invoke(reader: ResponseReader): AsTaskflowTableError = AsTaskflowTableError.invoke(reader)

    companion object {
        // One shared instance is enough because the class holds no state.
        val instance = AsTaskflowTableErrorReader()
    }
}
