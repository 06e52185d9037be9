/*
 * Writes each Row1 through its marshaller in list order, the counterpart of Row1ListFieldReader; a
 * null list writes no items.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter

object Row1ListWriter: Function2<List<GetTableDataQuery.Row1>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetTableDataQuery.Row1>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
}
