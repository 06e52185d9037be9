/*
 * Lists the three room kinds, which RoomEmitModel uses as its node type.
 */
package com.norlavik.android.app.provider.model.event

enum class RoomType {
    WORKSPACE, NODE, ROW
}
