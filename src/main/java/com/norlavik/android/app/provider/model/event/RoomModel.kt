/*
 * Pairs a room id with a user id; either may be null.
 */
package com.norlavik.android.app.provider.model.event

data class RoomModel(
    var roomId: String?,
    var userId: String?
)
