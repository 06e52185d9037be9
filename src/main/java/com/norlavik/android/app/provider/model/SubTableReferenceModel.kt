/*
 * Groups workspace, sub-table, column and parent row ids with a list of referenced rows.
 */
package com.norlavik.android.app.provider.model

class SubTableReferenceModel(
    val workspaceId: String,
    val subTableId: String,
    val symmetricColumnId: String,
    val batchColumnId: String,
    val parentRowId: String,
    val refRows: List<ReferenceTypeData>
)
