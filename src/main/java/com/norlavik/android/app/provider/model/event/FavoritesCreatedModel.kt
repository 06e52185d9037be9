/*
 * A data class holding only the nullable order of a created favorite.
 */
package com.norlavik.android.app.provider.model.event

data class FavoritesCreatedModel(
    var order: Int?
)
