/*
 * Bundle of task detail inputs: three taskflow instances, the task config, the table response and
 * the permission info. Every field starts null.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.fragment.TaskflowInstance
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery

class TaskDetailDTO {
    var mainInstance: TaskflowInstance? = null
    var pendingInstance: TaskflowInstance? = null
    var completeInstance: TaskflowInstance? = null
    var taskConfig: TaskflowFragment? = null
    var response: GetTaskflowTableDataQuery.AsTaskflowTableResponse? = null
    var permissionInfo: NodeAllPermissionInfo? = null
}
