/*
 * Serializable description of one table column: identity, type, visibility, access, required flag
 * and order. typeOptions stays untyped, and subTableConfig starts as an empty list that is filled
 * in place.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.type.ColumnType
import java.io.Serializable

class TableColumn : Serializable {
    var id: String = ""
    var name: String = ""
    var type: ColumnType = ColumnType.UNKNOWN__
    var sourceTableId: String = ""
    var access: String = ""
    var isHidden = false
    var typeOptions: Any? = null
    var required = false
    var order: Double = 0.0
    var __typename: String = ""

    val subTableConfig = ArrayList<TaskColumnConfig>()
}
