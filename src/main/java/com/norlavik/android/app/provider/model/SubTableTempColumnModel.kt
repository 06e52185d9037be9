/*
 * Mutable holder pairing a column id and optional column fragment with an order value.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.fragment.TableColumnField

class SubTableTempColumnModel {
    var tableColumn: TableColumnField? = null
    var columnId: String = ""
    var order = 99999999.0
}
