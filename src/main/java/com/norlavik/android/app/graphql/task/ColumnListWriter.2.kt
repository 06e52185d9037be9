package com.norlavik.android.app.graphql.task

import k2.p_2

object ColumnListWriter : Function2<List<GetTaskflowTaskQuery.Column1?>?, p_2.b_2, Unit> {
    override fun invoke(
        columnList: List<GetTaskflowTaskQuery.Column1?>?,
        listItemWriter: p_2.b_2
    ) {
        // A null list writes nothing, while null elements are still passed on as null.
        columnList?.forEach {
            listItemWriter.b(it?.marshaller())
        }
    }
}
