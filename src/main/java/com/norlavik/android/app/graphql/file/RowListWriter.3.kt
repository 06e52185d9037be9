package com.norlavik.android.app.graphql.file

import k2.p_2

object RowListWriter : (List<GetTableDataV2Query.Result?>?, p_2.b_2) -> Unit {
    override fun invoke(
        list: List<GetTableDataV2Query.Result?>?,
        listItemWriter: p_2.b_2,
    ): Unit = list.also{ itemList -> writeList(itemList, listItemWriter) }.let { }

    fun writeList(list: List<GetTableDataV2Query.Result?>?, listItemWriter: p_2.b_2) {
        // A null list writes nothing; a null item still goes to b, as null.
        list?.forEach { listItem ->
            listItemWriter.b(listItem?.let{ data -> data.marshaller() })
        }
    }
}
