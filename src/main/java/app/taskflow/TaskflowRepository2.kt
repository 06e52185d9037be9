package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.fragment.TaskflowInstance
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TaskDetailDTO
import com.norlavik.android.app.provider.model.TaskDetailData
import com.norlavik.android.app.provider.model.TaskflowNodeStyleConfig
import com.norlavik.android.app.provider.model.TaskflowSection

// Orders cells by the Double stored for their column; a cell without such a value sorts first.
class CellValueComparator(private val values: HashMap<String?, Any?>) : Comparator<BaseCellItem> {
    /**
     * Orders cells by the Double stored for their column; a cell without such a value sorts first.
     */
    override fun compare(o1: BaseCellItem?, o2: BaseCellItem?): Int {
        val columnId1 = o1?.columnID
        // A null cell gives a null column id, which is still looked up, since HashMap accepts a
        // null key. If the first cell has no Double, the second is never looked up.
        val record1 = values[columnId1] as? Double ?: return -1
        val columnId2 = o2?.columnID
        val record2 = values[columnId2] as? Double ?: return -1

        return when {
            record1 - record2 < 0 -> -1
            else -> 1
        }
    }
}
class PendingInstanceSetter : RequestMerger<Any, TaskflowInstance> {
    override suspend fun invoke(
        source: Resource<Any>,
        merge: Resource<TaskflowInstance>
    ): Resource<TaskDetailDTO> {
        return when {
            source.isSuccess && merge.isSuccess -> {
                // The source is untyped, so only a TaskDetailDTO result can carry the pending
                // instance. Any other payload with a present instance ends in a generic error.
                val dto = source.data as? TaskDetailDTO
                val instance = merge.data
                if (dto != null && instance != null) {
                    dto.pendingInstance = instance
                    Resource.factory.success(dto)
                } else if (instance == null) {
                    Resource.factory.errorCode(R.string.task_unavailable_error)
                } else {
                    Resource.factory.error()
                }
            }
            // When both sides fail, the source's code wins over the merge's. A code of 0 counts as
            // no specific code and falls through to the generic error.
            source.isError && source.code != 0 -> Resource.factory.errorCode(source.code)
            merge.isError && merge.code != 0 -> Resource.factory.errorCode(merge.code)
            else -> Resource.factory.error()
        }
    }
}
/**
 * Same flow as PendingInstanceSetter, but fills mainInstance. The merge type is nullable, so a
 * successful but empty main instance becomes the unavailable-task error.
 */
class MainInstanceMerger : RequestMerger<TaskDetailDTO, TaskflowInstance?> {
    override suspend fun invoke(
        source: Resource<TaskDetailDTO>,
        merge: Resource<TaskflowInstance?>
    ): Resource<TaskDetailDTO> {
        return when {
            source.isSuccess && merge.isSuccess -> {
                val dto = source.data as? TaskDetailDTO
                val instance = merge.data
                if (dto != null && instance != null) {
                    dto.mainInstance = instance
                    Resource.factory.success(dto)
                } else if (instance == null) {
                    Resource.factory.errorCode(R.string.task_unavailable_error)
                } else {
                    Resource.factory.error()
                }
            }
            source.isError && source.code != 0 -> Resource.factory.errorCode(source.code)
            merge.isError && merge.code != 0 -> Resource.factory.errorCode(merge.code)
            else -> Resource.factory.error()
        }
    }
}
/**
 * Same flow as PendingInstanceSetter, but fills completeInstance on an already typed DTO.
 */
class CompleteInstanceMerger : RequestMerger<TaskDetailDTO, TaskflowInstance> {
    override suspend fun invoke(
        source: Resource<TaskDetailDTO>,
        merge: Resource<TaskflowInstance>
    ): Resource<TaskDetailDTO> {
        return when {
            source.isSuccess && merge.isSuccess -> {
                val dto = source.data as? TaskDetailDTO
                val instance = merge.data
                if (dto != null && instance != null) {
                    dto.completeInstance = instance
                    Resource.factory.success(dto)
                } else if (instance == null) {
                    Resource.factory.errorCode(R.string.task_unavailable_error)
                } else {
                    Resource.factory.error()
                }

            }
            source.isError && source.code != 0 -> Resource.factory.errorCode(source.code)
            merge.isError && merge.code != 0 -> Resource.factory.errorCode(merge.code)
            else -> Resource.factory.error()
        }
    }
}
/**
 * Starts the TaskDetailDTO that the instance mergers fill in later. Success needs both the table
 * response and the taskflow fragment to be present.
 */
class TaskDetailAssembler : Assembler<GetTaskflowTableDataQuery.AsTaskflowTableResponse?, TaskflowFragment> {
    override suspend fun invoke(
        source: Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse?>,
        merge: Resource<TaskflowFragment>
    ): Resource<out Any> {
        return when {
            source.isSuccess && merge.isSuccess -> {
                val responseData = source.data
                val fragmentData = merge.data

                if (responseData != null && fragmentData != null) {
                    val dto = TaskDetailDTO().apply {
                        this.response = responseData
                        this.taskConfig = fragmentData
                    }
                    Resource.factory.success(dto)
                } else {
                    Resource.factory.error()
                }
            }
            source.isError && source.code != 0 -> Resource.factory.errorCode(source.code)
            merge.isError && merge.code != 0 -> Resource.factory.errorCode(merge.code)
            else -> Resource.factory.error()
        }
    }
}
/**
 * Builds the same DTO as TaskDetailAssembler, but through the RequestMerger contract.
 */
class TaskDetailResponseMerger : RequestMerger<GetTaskflowTableDataQuery.AsTaskflowTableResponse?, TaskflowFragment> {
    override suspend fun invoke(
        source: Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse?>,
        merge: Resource<TaskflowFragment>
    ): Resource<out Any?> {
        return when {
            source.isSuccess && merge.isSuccess -> {
                val responseData = source.data
                val fragmentData = merge.data

                if (responseData != null && fragmentData != null) {
                    val dto = TaskDetailDTO().apply {
                        this.response = responseData
                        this.taskConfig = fragmentData
                    }
                    Resource.factory.success(dto)
                } else {
                    Resource.factory.error()
                }
            }
            source.isError && source.code != 0 -> Resource.factory.errorCode(source.code)
            merge.isError && merge.code != 0 -> Resource.factory.errorCode(merge.code)
            else -> Resource.factory.error()
        }
    }
}
/**
 * Final step of the chain: turns a fully merged DTO plus node permissions into TaskDetailData.
 */
class TaskDetailDataBuilder(
    private val taskID: String,
    private val tableId: String,
    private val workflowId: String,
    private val viewType: TaskflowViewType,
    private val nodeId: String
) : RequestMerger<TaskDetailDTO, NodeAllPermissionInfo?> {
    override suspend fun invoke(
        source: Resource<TaskDetailDTO>,
        merge: Resource<NodeAllPermissionInfo?>
    ): Resource<TaskDetailData> {
        return when {
            source.isSuccess && merge.isSuccess -> {
                val taskDetailDTO = source.data
                val nodeAllPermissionInfo = merge.data

                // Every part gathered by the earlier steps must be present. Any single gap,
                // including missing permissions, reports the task as unavailable rather than as a
                // generic error.
                if (taskDetailDTO?.response == null ||
                    taskDetailDTO.taskConfig == null ||
                    taskDetailDTO.pendingInstance == null ||
                    nodeAllPermissionInfo == null ||
                    taskDetailDTO.completeInstance == null ||
                    taskDetailDTO.mainInstance == null
                ) {
                    Resource.factory.errorCode(R.string.task_unavailable_error)
                } else {
                    // The null check above covers each property. The !! re-reads are needed
                    // because mutable properties cannot be smart-cast.
                    val response = taskDetailDTO.response!!
                    val taskConfig = taskDetailDTO.taskConfig!!
                    val pendingInstance = taskDetailDTO.pendingInstance!!
                    val completeInstance = taskDetailDTO.completeInstance!!
                    val mainInstance = taskDetailDTO.mainInstance!!
                    // Fresh empty maps are created for each call and handed to createTaskDetail,
                    // so nothing is shared between tasks.
                    val nodeStyleConfigs = hashMapOf<String, TaskflowNodeStyleConfig>()
                    val sections = hashMapOf<String, List<TaskflowSection>>()

                    val taskData = TaskflowRepository.createTaskDetail(
                        response,
                        taskConfig,
                        pendingInstance,
                        completeInstance,
                        mainInstance,
                        nodeAllPermissionInfo,
                        taskID,
                        tableId,
                        workflowId,
                        viewType,
                        "",
                        nodeId,
                        nodeStyleConfigs,
                        sections
                    )

                    // createTaskDetail can still return null after all inputs were present. That
                    // case is reported the same way as missing inputs.
                    if (taskData != null) {
                        Resource.factory.success(taskData)
                    } else {
                        Resource.factory.errorCode(R.string.task_unavailable_error)
                    }
                }
            }
            source.isError && source.code != 0 -> Resource.factory.errorCode(source.code)
            merge.isError && merge.code != 0 -> Resource.factory.errorCode(merge.code)
            else -> Resource.factory.error()
        }
    }
}
