/*
 * Plain, non-data class holding one non-null NodeEntity, so equality is by instance identity.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.db.entity.NodeEntity

class FavorNodeChangeEvent(val node: NodeEntity)
