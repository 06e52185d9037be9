/*
 * Holds one position and two flags; being a data class, it compares by value.
 */
package com.norlavik.android.app.file.event

data class HideNewTupleEvent(
    val position: Int,
    val isResort: Boolean,
    val isRefilter: Boolean
)
