/*
 * Immutable link and workspace id pair; equality and copy come from the data class.
 */
package com.norlavik.android.app.provider.model

data class RouterInfo(
    val link: String = "",
    val workspaceId: String = ""
)
