/*
 * Immutable, Serializable industry record; no defaults, so every field must be supplied on
 * construction.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

data class SceneIndustry(
    val id: String,
    val name: String,
    val title: String,
    val titleEn: String,
    val isOthers: Boolean,
    val order: Double,
    val icon: String
):Serializable
