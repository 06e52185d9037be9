/*
 * Writes each User in a list, which may hold nulls, as one object item through its own marshaller.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object UserListWriter : Function2<List<GetWorkSpaceInfoQuery.User?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        items: List<GetWorkSpaceInfoQuery.User?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        items?.forEach {
            // A null element still gets a writeObject call with a null marshaller, so no position
            // is skipped.
            listItemWriter.writeObject(
                (it?.marshaller())
            )
        }
    }
}
