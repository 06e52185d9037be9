/*
 * Writes each Node in a list as one object item, using that element's own marshaller.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object NodeListWriter : Function2<List<GetWorkSpaceInfoQuery.Node>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        items: List<GetWorkSpaceInfoQuery.Node>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        // A null or empty list writes no items.
        items?.forEach {
            listItemWriter.writeObject((it.marshaller()))
        }
    }
}
