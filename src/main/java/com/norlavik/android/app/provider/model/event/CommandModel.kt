/*
 * An immutable data class of command metadata in which only workspaceId is non-null.
 */
package com.norlavik.android.app.provider.model.event

data class CommandModel(
    val action: String?,
    val actionId: String?,
    val requestId: String?,
    val timestamp: String?,
    val workspaceId: String,
    val actorId: String?
)
