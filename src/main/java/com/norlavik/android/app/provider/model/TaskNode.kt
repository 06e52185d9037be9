/*
 * Serializable node reference whose type defaults to START and whose strings start empty.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.type.TaskflowTaskType
import java.io.Serializable

class TaskNode : Serializable {

    var nodeId: String = ""
    var nodeType: TaskflowTaskType = TaskflowTaskType.START
    var nodeName: String = ""

}
