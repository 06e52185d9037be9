/*
 * Turns a task detail DTO and permission info into task detail data. The caller's view type,
 * record id and node id are passed on to TaskflowRepository2.createViewTaskDetail. The DTO must
 * carry four parts before anything is built: response, task config, pending instance and complete
 * instance. Permission data must be present too, and if any of these is missing the result stays
 * loading rather than failing. Task errors take precedence over permission errors, and errors
 * whose code is 0 are ignored.
 */
package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TaskDetailDTO
import com.norlavik.android.app.provider.model.TaskDetailData
import com.norlavik.android.app.provider.model.TaskflowNodeStyleConfig
import com.norlavik.android.app.provider.model.TaskflowSection
import java.util.HashMap

internal suspend fun loadTaskDetailData(
    taskResource: Resource<TaskDetailDTO>,
    permissionResource: Resource<NodeAllPermissionInfo>,
    spaceId: String,
    worksheetId: String,
    taskflowId: String,
    viewType: TaskflowViewType,
    recordId: String?,
    nodeId: String?
): Resource<TaskDetailData> {
    return when {
        taskResource.isSuccess && permissionResource.isSuccess -> {
            val dto = taskResource.data
            val permissionData = permissionResource.data
            val response = dto?.response
            val taskConfig = dto?.taskConfig
            val pendingInstance = dto?.pendingInstance
            val completeInstance = dto?.completeInstance
            // Unlike assembleTaskDetail, a missing piece here never produces the unavailable
            // error. It produces loading.
            if (
                response == null ||
                taskConfig == null ||
                pendingInstance == null ||
                permissionData == null ||
                completeInstance == null
            ) {
                Resource.loading()
            } else {
                // New maps are created on every call and handed to createViewTaskDetail. Their
                // contents are not read here after the call.
                val taskConfigMap = HashMap<String, TaskflowNodeStyleConfig>()
                val taskSectionMap = HashMap<String, List<TaskflowSection>>()
                val detailData = TaskflowRepository2.createViewTaskDetail(
                    response,
                    taskConfig,
                    pendingInstance,
                    completeInstance,
                    permissionData,
                    spaceId,
                    worksheetId,
                    taskflowId,
                    viewType,
                    recordId,
                    nodeId,
                    taskConfigMap,
                    taskSectionMap
                )
                // A null from createViewTaskDetail means the inputs were all present but no detail
                // could be built. That case is reported as the task being unavailable.
                if (detailData != null) {
                    Resource.success(detailData)
                } else {
                    Resource.errorCode(R.string.task_unavailable_error)
                }
            }
        }
        taskResource.isError && taskResource.code != 0 -> Resource.errorCode(taskResource.code)
        permissionResource.isError && permissionResource.code != 0 -> Resource.errorCode(permissionResource.code)
        else -> Resource.loading()
    }
}
