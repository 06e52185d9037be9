/*
 * Holds a mutable id and visible name; both default to empty strings, so a no-argument constructor
 * exists.
 */
package com.norlavik.android.app.provider.model

data class RecordReferenceTypeData(
    var id: String = "",
    var visibleName: String = ""
)
