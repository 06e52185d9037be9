package com.norlavik.android.app.graphql.workspace

import k2.ResponseWriter

/**
 * A null list writes nothing. A null dept is passed on as a null marshaller, not skipped.
 */
object DeptListWriter : Function2<List<GetWorkSpaceInfoQuery.Dept?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(
        items: List<GetWorkSpaceInfoQuery.Dept?>?,
        listItemWriter: ResponseWriter.ListItemWriter
    ) {
        items?.forEach {
            listItemWriter.writeObject(
                (it?.marshaller())
            )
        }
    }
}
