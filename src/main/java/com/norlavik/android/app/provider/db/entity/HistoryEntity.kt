/*
 * Room row in t_history describing one node: its id, name, optional icon, type, favourite flag,
 * workspace and a timestamp. Every field has a default so Room can build it with the no-argument
 * constructor. equals and hashCode compare all seven fields.
 */
package com.norlavik.android.app.provider.db.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norlavik.android.app.graphql.type.NodeOutputType

/**
 * 历史数据
 */
@Entity(tableName = "t_history")
@Keep
class HistoryEntity{

    /**
     * As primary key, only one row can exist per nodeId.
     */
    @PrimaryKey
    var nodeId: String=""


    @androidx.room.ColumnInfo(name = "name")
    var name: String=""

    @androidx.room.ColumnInfo(name = "icon")
    var icon: String?=""


    /**
     * Defaults to UNKNOWN__ until a real type is assigned.
     */
    @androidx.room.ColumnInfo(name = "type")
    var type: NodeOutputType=NodeOutputType.UNKNOWN__

    @androidx.room.ColumnInfo(name = "isFavor")
    var isFavor: Boolean=false

    @androidx.room.ColumnInfo(name = "workspaceId")
    var workspaceId: String=""

    @androidx.room.ColumnInfo(name = "timestampInfo")
    var timestampInfo: Long=0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Checking the exact class means an instance of a subclass never equals a HistoryEntity.
        if (javaClass != other?.javaClass) return false
        other as HistoryEntity
        if (nodeId != other.nodeId) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (type != other.type) return false
        if (isFavor != other.isFavor) return false
        if(workspaceId!=other.workspaceId) return false
        // Two rows for the same node that differ only in timestampInfo are unequal.
        return timestampInfo == other.timestampInfo
    }

    /**
     * Folds the same fields as equals, in the same order, with multiplier 31; a null icon
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = nodeId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + isFavor.hashCode()
        result = 31 * result + workspaceId.hashCode()
        result = 31 * result + timestampInfo.hashCode()
        return result
    }
}
