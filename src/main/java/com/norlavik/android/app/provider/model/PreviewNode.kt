/*
 * Holds one taskflow node's preview: its status, type, name and assignees, plus start, completion
 * and expiry times as strings, with every field defaulted so a new instance starts empty.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.type.TaskflowInstanceNodePreviewStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.provider.db.entity.UserEntity
import java.io.Serializable

class PreviewNode: Serializable {
    var status: TaskflowInstanceNodePreviewStatus = TaskflowInstanceNodePreviewStatus.UNKNOWN__
    var nodeId: String = ""
    var assignees: ArrayList<UserEntity> = arrayListOf()
    var completeAt: String = ""
    var startAt: String = ""
    var expiredAt: String = ""
    var nodeName: String = ""
    var nodeType: TaskflowTaskType = TaskflowTaskType.START
}
