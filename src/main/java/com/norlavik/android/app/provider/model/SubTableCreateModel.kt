/*
 * Groups a workspace id and table id with the cell items that go with them.
 */
package com.norlavik.android.app.provider.model

data class SubTableCreateModel(
    val workspaceId: String,
    val tableId: String,
    val itemList: ArrayList<BaseCellItem>
)
