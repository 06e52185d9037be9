/*
 * Holds nullable column display settings: hidden and global flags, order, width and user id.
 */
package com.norlavik.android.app.provider.model.event

data class TableViewColumnCreatedModel(
    var isGlobal: Boolean?,

    var isHidden: Boolean?,

    var order: Int?,

    var userId: String?,

    var width: Double?
)
