/*
 * Node kinds, of which only FOLDER and TABLE have an entry in ENTITY_TYPE_MAP.
 */
package com.norlavik.android.app.provider.model.notification

import androidx.annotation.Keep

@Keep
enum class NodeType {
    FOLDER,
    TABLE,
    SYNC_TABLE,
    DASHBOARD,
    APPROVE,
    FILL_IN,
    TASKFLOW,
    START,
}
