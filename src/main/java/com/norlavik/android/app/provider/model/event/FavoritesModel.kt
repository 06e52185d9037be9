/*
 * Tracks a favorite by node id, with its created payload and a deleted flag that defaults to
 * false.
 */
package com.norlavik.android.app.provider.model.event

class FavoritesModel {

    var created : FavoritesCreatedModel? = null
    var deleted : Boolean? = false
    var nodeId : String? = ""

}
