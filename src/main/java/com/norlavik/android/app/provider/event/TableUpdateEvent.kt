/*
 * Wraps a single NodeEntity so it can travel as one typed value.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.db.entity.NodeEntity

data class TableUpdateEvent(
    val entity: NodeEntity
)
