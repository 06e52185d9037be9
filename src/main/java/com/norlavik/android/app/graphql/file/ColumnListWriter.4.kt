package com.norlavik.android.app.graphql.file

import k2.p_2

object ColumnListWriter : (List<GetTableDataV2Query.Column1?>?, p_2.b_2) -> Unit {
    override fun invoke(
        list: List<GetTableDataV2Query.Column1?>?,
        listItemWriter: p_2.b_2,
    ): Unit = list.also{ itemList -> writeList(itemList, listItemWriter) }.let { }

    fun writeList(list: List<GetTableDataV2Query.Column1?>?, listItemWriter: p_2.b_2) {
        // Null list writes no items; each null entry is passed to b as null.
        list?.forEach { listItem ->
            listItemWriter.b(listItem?.let{ data -> data.marshaller() })
        }
    }
}
