/*
 * Reads one entry of a View list as a nested object, and ViewReader turns its fields into a View
 * through View.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.View
import com.apollographql.apollo.api.internal.ResponseReader

class ViewListReader : kotlin.Function1<ResponseReader.ListItemReader, View> {
    override fun invoke(reader: ResponseReader.ListItemReader): View = reader.readObject(ViewReader.instance)

    companion object {
        val instance = ViewListReader()
    }
}
