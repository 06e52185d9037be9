/*
 * Serializable, immutable record for a scene template, with optional workspace, folder and table
 * ids and a numeric sort order.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

data class SceneTemplate(
    val id: String,
    val description: String,
    val status: String,
    val summary: String,
    val title: String,
    val titleEn: String,
    val type: String,
    val url: String,
    val order: Double,
    val workspaceId: String?,
    val useTemplate: Boolean,
    val folderId: String?,
    val tableId: String?
) : Serializable
