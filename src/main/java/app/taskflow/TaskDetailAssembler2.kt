/*
 * Combines a task query result and a permission result into one task detail resource. The two
 * inputs are reported in a fixed order. When both succeed and the task carries exactly one row,
 * TaskflowRepository.fetchTaskDetail is called with view type ALL, and its result is mapped to
 * success, an error code or loading. Otherwise a task error is reported before a permission error,
 * and anything else is treated as loading.
 */
package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TaskDetailData

internal suspend fun assembleTaskDetail(
    taskResource: Resource<GetTaskflowTaskQuery.AsGetTaskflowTaskResponse>,
    permissionResource: Resource<NodeAllPermissionInfo>,
    spaceId: String,
    worksheetId: String
): Resource<TaskDetailData> {
    return when {
        taskResource.isSuccess && permissionResource.isSuccess -> {
            val taskData = taskResource.data?.data
            val task = taskResource.data?.taskflow
            val taskRecord = taskResource.data?.task
            val permissionData = permissionResource.data
            if (
                taskData == null ||
                task == null ||
                taskRecord == null ||
                permissionData == null ||
                taskData.rows?.size != 1
            ) {
                // Only a missing task record counts as unavailable. Any other gap gives loading,
                // and so does a row count other than one. For example, a task record with two rows
                // gives loading.
                if (taskRecord == null) {
                    Resource.errorCode(R.string.task_unavailable_error)
                } else {
                    Resource.loading()
                }
            } else {
                val resource = TaskflowRepository.fetchTaskDetail(
                    spaceId,
                    worksheetId,
                    task.id,
                    taskData.rows.first().id,
                    TaskflowViewType.ALL,
                    taskData,
                    task,
                    taskRecord,
                    permissionData
                )
                when {
                    // Data wins even when a code is also set. A code of 0 with no data falls
                    // through to loading.
                    resource.data != null -> Resource.success(resource.data!!)
                    resource.code != 0 -> Resource.errorCode(resource.code)
                    else -> Resource.loading()
                }
            }
        }
        // An error with code 0 does not stop the checks here. For example, a task error with code
        // 0 plus a permission error with code 5 yields errorCode(5).
        taskResource.isError && taskResource.code != 0 -> Resource.errorCode(taskResource.code)
        permissionResource.isError && permissionResource.code != 0 -> Resource.errorCode(permissionResource.code)
        else -> Resource.loading()
    }
}
