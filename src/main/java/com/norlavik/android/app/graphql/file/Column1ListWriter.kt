/*
 * Writes each Column1 of the list through its marshaller, in list order; a null list writes no
 * items.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

object Column1ListWriter: Function2<List<GetTableDataQuery.Column1>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetTableDataQuery.Column1>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
