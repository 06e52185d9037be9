/*
 * Exposes View.invoke as a Kotlin function object; ViewListReader uses the shared instance to read
 * each list element.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.View
import com.apollographql.apollo.api.internal.ResponseReader

class ViewReader : kotlin.Function1<ResponseReader, View> {
    override fun invoke(reader: ResponseReader): View = View.invoke(reader)

    companion object {
        val instance = ViewReader()
    }
}
