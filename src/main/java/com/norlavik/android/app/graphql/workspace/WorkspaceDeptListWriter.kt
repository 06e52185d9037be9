/*
 * Writes each Dept of a nullable list as one object through the list item writer.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object WorkspaceDeptListWriter : Function2<List<GetWorkSpaceInfoQuery.Dept?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        items: List<GetWorkSpaceInfoQuery.Dept?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        items?.forEach {
            // A null Dept still gets a writeObject call, with a null marshaller.
            listItemWriter.writeObject(
                (it?.marshaller())
            )
        }
    }
}
