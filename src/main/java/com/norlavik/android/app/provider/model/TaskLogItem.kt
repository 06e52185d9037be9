package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.task.GetTaskflowHistoriesQuery
import com.norlavik.android.app.graphql.type.TaskflowTaskType

/**
 * Description: 任务历史
 */
class TaskLogItem(
    val type: TaskflowTaskType,
    val nodeId: String,
    val nodeName: String,
    val subjects: List<GetTaskflowHistoriesQuery.Subject>,
    val timestamp: Any,
    val expiredAt: Any,
    var taskId: String,
    var curTaskId: String,
    var switchTask: Boolean = false,
    val __typename: String = "TaskflowHistory"
)
