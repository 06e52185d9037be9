/*
 * Attaches a separately fetched instance to a task detail DTO as its complete instance. Task
 * errors are checked before instance errors, and otherwise the result is loading.
 */
package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.graphql.fragment.TaskflowInstance
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.TaskDetailDTO

internal fun mergeTaskDetailInstance(
    taskResource: Resource<TaskDetailDTO>,
    instanceResource: Resource<TaskflowInstance>
): Resource<TaskDetailDTO> {
    if (taskResource.isSuccess && instanceResource.isSuccess) {
        val dto = taskResource.data
        val instance = instanceResource.data
        return when {
            dto != null && instance != null -> {
                // The DTO is changed in place, so the returned object is the same one held by
                // taskResource.
                dto.completeInstance = instance
                Resource.success(dto)
            }
            // A null instance gives unavailable even if the DTO is also null. A null DTO with an
            // instance present gives loading.
            instance == null -> Resource.errorCode(R.string.task_unavailable_error)
            else -> Resource.loading()
        }
    }
    if (taskResource.isError && taskResource.code != 0) return Resource.errorCode(taskResource.code)
    if (instanceResource.isError && instanceResource.code != 0) return Resource.errorCode(instanceResource.code)
    return Resource.loading()
}
