/*
 * Builds the data behind a taskflow task-detail screen from GraphQL queries and sends the task
 * mutations: update a cell, approve or deny, fill in, and clear a draft. The query methods return
 * cold flows that emit one Resource per collection. loadTaskDetailForTask and loadTaskDetailForRow
 * combine the row, the taskflow config, several instance views and the node permission into one
 * TaskDetailComplexItem, then hand it to createViewTaskDetail or createTaskDetail. Those run in a
 * fixed order: cells (buildCellItems), then header and title (bindHeaderFields), then choice of
 * the current task, then populateTaskDetail for sections, buttons and status options. The
 * RequestMerger classes at the top fill a TaskDetailDTO step by step from two Resources for the
 * same final createTaskDetail call. One NodeAllPermissionInfo object is shared by the result and
 * by most cells, and its updateRow flag is cleared; a cell gets a Gson copy when it must be
 * writable on its own.
 */
package app.taskflow

import account.UserCenter
import android.text.TextUtils
import app.api.PermissionApi
import app.datacenter.CollaboratorCache
import app.navigation.Resource
import app.node.serialization.GsonHelper
import app.util.Logger
import app.util.appString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.fragment.TaskflowApprovalNode
import com.norlavik.android.app.graphql.fragment.TaskflowFillInNode
import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.fragment.TaskflowInstance
import com.norlavik.android.app.graphql.fragment.TaskflowInstanceNodePreview
import com.norlavik.android.app.graphql.fragment.TaskflowTask
import com.norlavik.android.app.graphql.task.ApproveTaskflowMutation
import com.norlavik.android.app.graphql.task.ClearTaskflowInstanceDraftMutation
import com.norlavik.android.app.graphql.task.FillInTaskflowTaskMutation
import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery
import com.norlavik.android.app.graphql.task.GetTaskflowHistoriesQuery
import com.norlavik.android.app.graphql.task.GetTaskflowInstanceQuery
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery
import com.norlavik.android.app.graphql.task.UpdateTaskflowCellMutation
import com.norlavik.android.app.graphql.type.ApproveTaskflowTaskActionApproveInput
import com.norlavik.android.app.graphql.type.ApproveTaskflowTaskActionDenyInput
import com.norlavik.android.app.graphql.type.ApproveTaskflowTaskActionInput
import com.norlavik.android.app.graphql.type.ApproveTaskflowTaskInput
import com.norlavik.android.app.graphql.type.ClearTaskflowInstanceDraftCellsInput
import com.norlavik.android.app.graphql.type.ClearTaskflowInstanceDraftInput
import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.FillInTaskflowTaskInput
import com.norlavik.android.app.graphql.type.GetTaskflowFormSchemasInput
import com.norlavik.android.app.graphql.type.GetTaskflowHistoriesInput
import com.norlavik.android.app.graphql.type.GetTaskflowInstanceInput
import com.norlavik.android.app.graphql.type.GetTaskflowTaskInput
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.norlavik.android.app.graphql.type.TaskflowGetTableDataInput
import com.norlavik.android.app.graphql.type.TaskflowInstanceNodePreviewStatus
import com.norlavik.android.app.graphql.type.TaskflowInstanceNodeType
import com.norlavik.android.app.graphql.type.TaskflowInstanceStatusType
import com.norlavik.android.app.graphql.type.TaskflowRowItemType
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.norlavik.android.app.graphql.type.TaskflowSystemColumnType
import com.norlavik.android.app.graphql.type.TaskflowTaskStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskUserType
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.graphql.type.UpdateTaskflowCellInput
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.NodeRoleType
import com.norlavik.android.app.provider.model.SelectCellItem
import com.norlavik.android.app.provider.model.SelectTypeOption
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.TaskColumnConfig
import com.norlavik.android.app.provider.model.TaskDetailDTO
import com.norlavik.android.app.provider.model.TaskDetailData
import com.norlavik.android.app.provider.model.TaskDetailHeaderData
import com.norlavik.android.app.provider.model.TaskflowNodeStyleConfig
import com.norlavik.android.app.provider.model.TaskflowRowItem
import com.norlavik.android.app.provider.model.TaskflowSection
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.UserCellItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import table.ApolloClientHolder
import table.GraphqlErrorMapper

/**
 * Orders cells by a numeric value stored per column id in the given map. A cell whose value is
 * missing or not a Double sorts before any cell that has one. Example: with values {a: 2.0, b:
 * 1.0}, comparing the cell of column a with the cell of column b gives 1, so b comes first, and a
 * cell of a column with no entry compared with a gives -1.
 */
class CellValueComparator(private val values: HashMap<String?, Any?>) : Comparator<BaseCellItem> {
    override fun compare(o1: BaseCellItem?, o2: BaseCellItem?): Int {
        val columnId1 = o1?.columnID
        // A null cell gives a null column id, which is still looked up, since HashMap accepts a
        // null key.
        val record1 = values[columnId1] as? Double
        val columnId2 = o2?.columnID
        val record2 = values[columnId2] as? Double
        // Two cells without a Double count as equal; a missing first value sorts before a present
        // second one.
        if (record1 == null) return if (record2 == null) 0 else -1
        if (record2 == null) return 1

        // Double.compareTo gives a total order, including NaN and the sign of zero.
        return record1.compareTo(record2)
    }
}
/** An error without a code or a throwable, as the mergers below report a generic failure. */
private fun <T> Resource.ResourceFactory.error(): Resource<T> = errorCode()

/**
 * Writes a fetched TaskflowInstance into TaskDetailDTO.pendingInstance. The source is typed as Any
 * and cast with as?, so a successful source that is not a TaskDetailDTO gives a generic error, not
 * a crash. The same DTO object is changed in place and returned.
 */
class PendingInstanceSetter : RequestMerger<Any, TaskflowInstance> {
    override suspend fun invoke(
        source: Resource<Any>,
        merge: Resource<TaskflowInstance>
    ): Resource<TaskDetailDTO> {
        // Branches are checked in order: both successful, then a source error with a code, then a
        // merge error with a code. If both failed with codes, the source's code is the one
        // reported.
        return when {
            source.isSuccess && merge.isSuccess -> {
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
            // A code of 0 means no specific code, so such an error falls through to the generic
            // error below.
            source.isError && source.code != 0 -> Resource.factory.errorCode(source.code)
            merge.isError && merge.code != 0 -> Resource.factory.errorCode(merge.code)
            else -> Resource.factory.error()
        }
    }
}
/**
 * Same merge rules as PendingInstanceSetter, but the instance goes into mainInstance and the
 * source is already typed as TaskDetailDTO. The merge type is nullable, so a successful but empty
 * instance response ends in task_unavailable_error.
 */
class MainInstanceMerger : RequestMerger<TaskDetailDTO, TaskflowInstance?> {
    override suspend fun invoke(
        source: Resource<TaskDetailDTO>,
        merge: Resource<TaskflowInstance?>
    ): Resource<TaskDetailDTO> {
        // Error precedence as above: a coded source error wins over a coded merge error, and code
        // 0 becomes a generic error.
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
 * Same merge rules, writing the instance into completeInstance of the DTO taken from the source
 * Resource.
 */
class CompleteInstanceMerger : RequestMerger<TaskDetailDTO, TaskflowInstance> {
    override suspend fun invoke(
        source: Resource<TaskDetailDTO>,
        merge: Resource<TaskflowInstance>
    ): Resource<TaskDetailDTO> {
        // Source error codes take precedence over merge error codes; uncoded failures become a
        // generic error.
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
 * Starts a new TaskDetailDTO from the row response and the taskflow fragment, the first step
 * before the instance mergers add their instances. A missing part gives a generic error with no
 * code, unlike the instance mergers, which report task_unavailable_error.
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

                // Both parts are required; either null, even inside a successful Resource, gives a
                // generic error.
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
 * Same logic as TaskDetailAssembler, offered as a RequestMerger with a nullable output type.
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

                // A new DTO is created here, so nothing from earlier steps is carried over.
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
 * Last merge step: turns a TaskDetailDTO that holds row, config and all three instances, plus the
 * permission info, into TaskDetailData through createTaskDetail. The constructor values are kept
 * for that call.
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

                // All five DTO parts and the permission must be present; any gap is reported as
                // task_unavailable_error, not as a generic error.
                if (taskDetailDTO?.response == null ||
                    taskDetailDTO.taskConfig == null ||
                    taskDetailDTO.pendingInstance == null ||
                    nodeAllPermissionInfo == null ||
                    taskDetailDTO.completeInstance == null ||
                    taskDetailDTO.mainInstance == null
                ) {
                    Resource.factory.errorCode(R.string.task_unavailable_error)
                } else {
                    // These values were checked for null just above; the !! only unwraps the
                    // mutable properties again.
                    val response = taskDetailDTO.response!!
                    val taskConfig = taskDetailDTO.taskConfig!!
                    val pendingInstance = taskDetailDTO.pendingInstance!!
                    val completeInstance = taskDetailDTO.completeInstance!!
                    val mainInstance = taskDetailDTO.mainInstance!!
                    // Empty maps make createTaskDetail build the node style map from the config
                    // and fetch the current node's form schema itself.
                    val nodeStyleConfigs = hashMapOf<String, TaskflowNodeStyleConfig>()
                    val sections = hashMapOf<String, List<TaskflowSection>>()

                    // An empty task id makes createTaskDetail choose the task by nodeId, or, if
                    // nodeId is empty too, take the first task of the main instance and mark the
                    // result for renewal.
                    val taskData = TaskflowRepository2.createTaskDetail(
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

                    // createTaskDetail returns null when the row has no columns or no matching
                    // task is found.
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

/**
 * Stateless holder of the taskflow requests and builders; every method works on its arguments and
 * the shared Apollo client.
 */
object TaskflowRepository2 {

    /**
     * Tag for Logger.e in every catch block of this object.
     */
    private const val TAG = "TaskRecordApi"

    /** The node's permissions; a failed permission query counts as no permission. */
    private fun observePermission(workspaceId: String, tableId: String): Flow<NodeAllPermissionInfo> =
        PermissionApi.observePermissionInfo(workspaceId, tableId).map { it.data ?: NodeAllPermissionInfo() }

    /**
     * Sends one cell update and returns the id from the success branch of the response union.
     * Resolution order: success id, then the GraphQL errors mapped by GraphqlErrorMapper, then a
     * plain fail. Any exception, such as a network failure, is logged and wrapped by
     * Resource.error.
     */
    suspend fun updateTaskflowCell(input: UpdateTaskflowCellInput): Resource<String> {
        val mutation = UpdateTaskflowCellMutation(input)
        return try {
            val apolloResponse = ApolloClientHolder.INSTANCE.mutate(mutation).await()
            // If the union is some other member and the response has no error list, the result is
            // Resource.fail.
            apolloResponse.data?.updateTaskflowCell?.asUpdateTaskflowCellResponse?.id?.let {
                Resource.success(it)
            } ?: apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()

        } catch (e: Exception) {
            Logger.e(TAG, e)
            Resource.error(e)
        }
    }

    /**
     * Approves or denies one task of a row. agree chooses which member of the action input is
     * filled; cause and masterId are sent only when denying.
     */
    suspend fun approveTask(
        workspaceId: String,
        tableId: String,
        rowId: String,
        taskId: String,
        agree: Boolean,
        cause: String,
        masterId: String
    ): Resource<String> {
        // Exactly one member is set: Input.optional sends a field and Input.absent leaves it out
        // of the request. Approval asks the server to go on to the next node; denial carries the
        // reason and masterId.
        val action = if (agree) {
            ApproveTaskflowTaskActionInput(
                Input.optional(ApproveTaskflowTaskActionApproveInput.APPROVE_GO_NEXT),
                Input.absent()
            )
        } else {
            ApproveTaskflowTaskActionInput(
                Input.absent(),
                Input.optional(
                    ApproveTaskflowTaskActionDenyInput(
                        Input.optional(cause),
                        masterId
                    )
                )
            )
        }
        val input = ApproveTaskflowTaskInput(
            workspaceId, tableId, rowId, taskId, action
        )
        val mutation = ApproveTaskflowMutation(
            input
        )
        return try {
            val apolloResponse = ApolloClientHolder.INSTANCE.mutate(mutation).await()
            // Order of results: success gives the task id; an invalid-fields error with the
            // task-not-found text gives that error code; any other invalid-fields error becomes
            // null, so the GraphQL error list and then fail are tried next.
            apolloResponse.data?.approveTaskflowTask?.asApproveTaskflowTaskResponse?.let {
                Resource.success(it.taskflowTaskId)
            }
                ?: apolloResponse.data?.approveTaskflowTask?.asTaskflowTaskInvalidFieldsError?.let {
                    // The server message is compared with the app's own resource string, so it
                    // only matches when the texts are equal in the app's current locale.
                    if (it.message == BaseApplication.getInstance().getString(R.string.task_unfound_error)) {
                        Resource.errorCode(R.string.task_unfound_error)
                    } else {
                        null
                    }
                } ?: apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()

        } catch (e: Exception) {
            Logger.e(TAG, e)
            Resource.error(e)
        }
    }

    /**
     * Clears draft cells for all the given inputs in one mutation.
     */
    suspend fun clearTaskflowDraft(inputs: List<ClearTaskflowInstanceDraftCellsInput>): Resource<Boolean> {
        val mutation = ClearTaskflowInstanceDraftMutation(
            ClearTaskflowInstanceDraftInput(
                inputs
            )
        )
        return try {
            val apolloResponse = ApolloClientHolder.INSTANCE.mutate(mutation).await()
            apolloResponse.data?.clearTaskflowInstanceDraft?.asClearTaskflowInstanceDraftResponse?.let {
                // The Resource is a success even when the server's success flag is false; callers
                // must read the Boolean.
                Resource.success(it.success)
            } ?: apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()

        } catch (e: Exception) {
            Logger.e(TAG, e)
            Resource.error(e)
        }
    }

    /**
     * Submits a fill-in task. Results are resolved as in approveTask: task id, task-not-found
     * code, GraphQL errors, then fail.
     */
    suspend fun fillInTask(
        workspaceId: String,
        tableId: String,
        rowId: String,
        taskId: String
    ): Resource<String> {
        val input = FillInTaskflowTaskInput(
            workspaceId, tableId, rowId, taskId
        )
        val mutation = FillInTaskflowTaskMutation(
            input
        )
        return try {
            val apolloResponse = ApolloClientHolder.INSTANCE.mutate(mutation).await()
            apolloResponse.data?.fillInTaskflowTask?.asFillInTaskflowTaskResponse?.let {
                Resource.success(it.taskflowTaskId)
            }
                ?: apolloResponse.data?.fillInTaskflowTask?.asTaskflowTaskInvalidFieldsError?.let {
                    // Same text comparison with the localized task_unfound_error string as in
                    // approveTask.
                    if (it.message == BaseApplication.getInstance().getString(R.string.task_unfound_error)) {
                        Resource.errorCode(R.string.task_unfound_error)
                    } else {
                        null
                    }
                } ?: apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()

        } catch (e: Exception) {
            Logger.e(TAG, e)
            Resource.error(e)
        }
    }

    /**
     * Loads the history list of one task. A null list with no errors gives Resource.fail; an empty
     * list is still a success.
     */
    suspend fun getTaskflowHistories(
        workspaceId: String,
        taskflowId: String,
        taskId: String
    ): Resource<List<GetTaskflowHistoriesQuery.History>> {
        val query = GetTaskflowHistoriesQuery(
            GetTaskflowHistoriesInput(
                workspaceId,
                taskflowId,
                taskId
            )
        )
        return try {
            val apolloResponse = ApolloClientHolder.INSTANCE.query(query).await()
            apolloResponse.data?.getTaskflowHistories?.asGetTaskflowHistoriesResponse?.histories?.let {
                Resource.success(it)
            } ?: apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()

        } catch (e: Exception) {
            Logger.e(TAG, e)
            Resource.error(e)
        }
    }

    /**
     * Loads the table data of a single row. The returned flow is cold: nothing is sent until it is
     * collected, and each collection sends the query again and emits one Resource.
     */
    fun queryTableRow(
        workspaceId: String,
        tableId: String,
        rowId: String
    ): Flow<Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse>> {
        // The row filter takes a list; here it holds only the requested row.
        val rowIds = ArrayList<String>()
        rowIds.add(rowId)
        // Only workspace, table and the row filter are set; the other optional filters are absent.
        val input = TaskflowGetTableDataInput(workspaceId, tableId, Input.absent(), Input.absent(), Input.optional(rowIds), Input.absent(), Input.absent())
        val query = GetTaskflowTableDataQuery(input, Input.absent(), true, true, Input.absent(), true, false)
        return flow {
            val result: Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse> = try {
                val apolloResponse = ApolloClientHolder.INSTANCE.query(query).await()
                apolloResponse.data?.getTaskflowTableData?.asTaskflowTableResponse?.let {
                    Resource.success(it)
                } ?: apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()
            } catch (e: Exception) {
                Logger.e(TAG, e)
                Resource.error(e)
            }
            // One emission per collection; combine downstream keeps the last value because this
            // flow never emits again.
            emit(result)
        }
    }

    /**
     * Loads form schemas and turns only the first one into sections. The query is built once and
     * sent on each collection.
     */
    fun queryFormSections(
        workspaceId: String,
        tableId: String,
        formSchemaIds: List<String>
    ): Flow<Resource<List<TaskflowSection>>> {
        val query = GetTaskflowFormSchemasQuery(
            GetTaskflowFormSchemasInput(
                workspaceId,
                tableId,
                formSchemaIds
            )
        )
        return flow {
            val result: Resource<List<TaskflowSection>> = try {
                val apolloResponse = ApolloClientHolder.INSTANCE.query(query).await()
                val schemas = apolloResponse.data?.getTaskflowFormSchemas?.asGetTaskflowFormSchemasResponse?.schemas
                // Unlike fetchFormSections, a first schema with no sections still gives a success
                // with an empty list.
                if (!schemas.isNullOrEmpty()) {
                    val sections = ArrayList<TaskflowSection>()
                    buildSections(schemas.first(), sections)
                    Resource.success(sections)
                } else {
                    // No schemas: the GraphQL errors are mapped if present, otherwise fail.
                    apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
                Resource.error(e)
            }
            emit(result)
        }
    }

    /**
     * Loads the instance of one row as seen through viewType. The loaders call it once per view
     * (pending, completed and, for rows, the caller's view) and combine the results.
     */
    fun queryTaskflowInstance(
        workspaceId: String,
        taskflowId: String,
        rowId: String,
        viewType: TaskflowViewType
    ): Flow<Resource<TaskflowInstance>> {
        val query = GetTaskflowInstanceQuery(
            GetTaskflowInstanceInput(
                workspaceId,
                taskflowId, rowId, viewType
            )
        )
        return flow {
            val result: Resource<TaskflowInstance> = try {
                val apolloResponse = ApolloClientHolder.INSTANCE.query(query).await()
                // The fragment is unwrapped through the response union; any other member falls
                // through to the error list.
                apolloResponse.data?.getTaskflowInstance?.asGetTaskflowInstanceResponse?.fragments?.taskflowInstance?.let {
                    Resource.success(it)
                } ?: apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()
            } catch (e: Exception) {
                Logger.e(TAG, e)
                Resource.error(e)
            }
            emit(result)
        }
    }

    /**
     * Loads a task together with its taskflow, row data and task columns; feeds loadTaskDetail.
     */
    fun queryTaskflowTask(
        workspaceId: String,
        tableId: String,
        taskId: String
    ): Flow<Resource<GetTaskflowTaskQuery.AsGetTaskflowTaskResponse>> {
        val query = GetTaskflowTaskQuery(
            GetTaskflowTaskInput(
                workspaceId,
                tableId, taskId
            )
        )
        return flow {
            val result: Resource<GetTaskflowTaskQuery.AsGetTaskflowTaskResponse> = try {
                val apolloResponse = ApolloClientHolder.INSTANCE.query(query).await()
                apolloResponse.data?.getTaskflowTask?.asGetTaskflowTaskResponse?.let {
                    Resource.success(it)
                } ?: apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()
            } catch (e: Exception) {
                Logger.e(TAG, e)
                Resource.error(e)
            }
            emit(result)
        }
    }

    /**
     * Task detail in the GetTaskflowTaskQuery shape. The task query emits once, but every
     * permission emission reruns queryTaskDetail, which sends a new instance query each time.
     */
    suspend fun loadTaskDetail(
        workspaceId: String,
        tableId: String,
        taskId: String
    ): Flow<Resource<TaskDetailData>> {
        return queryTaskflowTask(workspaceId, tableId, taskId).combine(
            observePermission(workspaceId, tableId)
        ) { taskResource, info: NodeAllPermissionInfo ->
            val response = taskResource.data ?: return@combine Resource.fail()
            val task = response.task
            queryTaskDetail(
                workspaceId,
                tableId,
                response.taskflow.id,
                response.data.rows?.firstOrNull()?.id ?: "",
                TaskflowViewType.ALL,
                response.data,
                response.taskflow,
                task,
                info
            )
        }
    }

    /**
     * Fetches the instance with the view type passed in (ALL from loadTaskDetail) and builds the
     * detail from it. If buildTaskDetailData returns null because the task data has no columns,
     * the result falls through to the GraphQL errors or fail.
     */
    private suspend fun queryTaskDetail(
        workspaceId: String,
        tableId: String,
        taskflowId: String,
        rowId: String,
        viewType: TaskflowViewType,
        data: GetTaskflowTaskQuery.Data1,
        taskflow: GetTaskflowTaskQuery.Taskflow,
        task: GetTaskflowTaskQuery.Task,
        info: NodeAllPermissionInfo
    ): Resource<TaskDetailData> {
        val query = GetTaskflowInstanceQuery(
            GetTaskflowInstanceInput(
                workspaceId,
                taskflowId, rowId, viewType
            )
        )
        return try {
            val apolloResponse = ApolloClientHolder.INSTANCE.query(query).await()
            apolloResponse.data?.getTaskflowInstance?.asGetTaskflowInstanceResponse?.let {
                buildTaskDetailData(data, taskflow, task, it.fragments.taskflowInstance, info, tableId, workspaceId)
            }?.let {
                Resource.success(it)
            } ?: apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()

        } catch (e: Exception) {
            Logger.e(TAG, e)
            Resource.error(e)
        }
    }

    /**
     * Builds TaskDetailData from the task query's own data: role, one cell per column filled from
     * the first row, header fields, status options, action buttons, then the cells narrowed to the
     * task's columns and sorted. Returns null only when the data has no column list.
     */
    fun buildTaskDetailData(
        data: GetTaskflowTaskQuery.Data1,
        taskflow: GetTaskflowTaskQuery.Taskflow,
        task: GetTaskflowTaskQuery.Task,
        instance: TaskflowInstance,
        info: NodeAllPermissionInfo,
        tableId: String,
        workspaceId: String
    ): TaskDetailData? {
        if (data.columns == null) {
            return null
        }
        val detail = TaskDetailData()
        // The permission's final role becomes the role given to each cell; any other value becomes
        // UNKNOWN__.
        val role = when (info.finalRole) {
            NodeRoleType.Admin -> EntityRole.ADMIN
            NodeRoleType.Viewer -> EntityRole.VIEWER
            NodeRoleType.Editor -> EntityRole.EDITOR
            NodeRoleType.Commenter -> EntityRole.COMMENTER
            else -> {
                EntityRole.UNKNOWN__
            }
        }
        val cols = data.columns!!
        val response = ArrayList<BaseCellItem>()
        for (column in cols) {
            column ?: continue
            // Rebuilds the query column as a TableColumnField so that BaseCellItem.makeCell can
            // make the typed cell; access values other than READ_WRITE and READ become UNKNOWN__.
            val field = TableColumnField(
                id = column.id,
                name = column.name,
                type = column.type,
                typeOptions = column.typeOptions,
                sourceTableId = column.sourceTableId,
                access = when (column.access) {
                    TaskflowColumnAccessPermission.READ_WRITE -> ColumnAccessPermission.READ_WRITE
                    TaskflowColumnAccessPermission.READ -> ColumnAccessPermission.READ
                    else -> ColumnAccessPermission.UNKNOWN__
                }
            )
            val cell = BaseCellItem.makeCell(field, role)
            // A cell counts as synced when its source table differs from the table being shown.
            cell.isSync = cell.sourceTableId != tableId
            // Only the first row is read. With no rows, the cell keeps its default value and
            // rowId.
            if (!data.rows.isNullOrEmpty()) {
                val row = data.rows!![0]
                // The cells map is cast with as?, so a value of another shape leaves the map null
                // and the cell value null.
                val values = row.cells as? Map<String, Any?>
                cell.rowId = data.rows!![0].id
                cell.value = values?.get(field.id)
            }
            cell.tableId = tableId
            cell.workspaceId = workspaceId
            cell.from = 1
            cell.taskflowId = taskflow.id
            cell.taskViewType = if (task.status == TaskflowTaskStatus.PENDING) TaskflowViewType.ASSIGNED_TO_ME_PENDING else TaskflowViewType.ALL
            // Set on each pass; every cell takes its rowId from the same first row, so the last
            // assignment gives the same id.
            detail.rowId = cell.rowId
            response.add(cell)

        }
        val headerData = TaskDetailHeaderData()
        detail.headerData = headerData
        // Each system column is found by type; when the taskflow has no field of that type, the id
        // is null.
        val statusColId = taskflow.systemFields.find {
            it.type == TaskflowSystemColumnType.STATUS
        }?.id
        val processorColId = taskflow.systemFields.find {
            it.type == TaskflowSystemColumnType.ASSIGNEES
        }?.id
        val initiatorColId = taskflow.systemFields.find {
            it.type == TaskflowSystemColumnType.INITIATOR
        }?.id
        val startColId = taskflow.systemFields.find {
            it.type == TaskflowSystemColumnType.INITIATED_AT
        }?.id
        val endColId = taskflow.systemFields.find {
            it.type == TaskflowSystemColumnType.EXPIRED_AT
        }?.id
        var title = appString(R.string.noname_record)
        val primaryId = taskflow.primaryField.id
        detail.primaryId = primaryId
        val cellItemList = ArrayList<BaseCellItem>()
        var sortedItemList: List<BaseCellItem> = cellItemList
        var processor: UserCellItem? = null
        for (item in response) {
            // The title is the primary column's text when that cell is a non-empty text cell;
            // otherwise the no-name string stays.
            if (item.columnID == primaryId && item is TextCellItem) {
                title = if (TextUtils.isEmpty(item.text)) {
                    title
                } else {
                    item.text
                }
            }
            if (item.columnID == statusColId) {
                // These are hard casts: a status column must give a SelectCellItem, and initiator,
                // time and assignee columns their own types, or the cast throws
                // ClassCastException.
                headerData.status = item as SelectCellItem
            }
            if (item.columnID == initiatorColId) {
                headerData.initiator = item as UserCellItem
            }
            if (item.columnID == startColId) {
                headerData.startTime = item as TextCellItem
            }
            if (item.columnID == processorColId) {
                processor = item as UserCellItem
            }
            if (item.columnID == endColId) {
                headerData.endTime = item as TextCellItem
            }
        }

        // The current task is matched by task id and its node by node id, both taken from the
        // queried task.
        val currentTask = instance.tasks.find {
            it?.fragments?.taskflowTask?.taskId == task.taskId
        }?.fragments?.taskflowTask
        val taskflowInstanceNode = instance.nodes?.find {
            it.fragments.taskflowInstanceNodePreview.nodeId == task.nodeId
        }?.fragments?.taskflowInstanceNodePreview
        // Header times, initiator and status options are filled only when both the task and its
        // node are in the instance.
        if (currentTask != null && taskflowInstanceNode != null) {
            fillHeaderData(workspaceId, instance, headerData, taskflowInstanceNode)
            // nodes is not null here because the node was just found in it.
            fillStatusOptions(detail, instance, instance.nodes!!, currentTask.nodeId)
        }

        // This changes the caller's permission object: row updates are turned off for every cell
        // that shares it; only the per-cell copies made below can turn them on again.
        info.permission?.updateRow = false
        detail.showButtons = false
        detail.taskId = task.taskId
        detail.taskType = task.type
        detail.taskName = taskflowInstanceNode?.nodeName.orEmpty()
        detail.taskflowId = taskflow.id
        // Buttons appear only for a pending task whose assignee column has the current user among
        // its selected ids; preNodeId is looked up only then too.
        if (task.status == TaskflowTaskStatus.PENDING) {
            detail.showButtons =
                processor != null && processor.selectedIdList.contains(
                    UserCenter.instance.userId
                )
            detail.preNodeId = findPreviousQueryNodeId(task.nodeId, taskflow.taskflowNodeConfiguration)
        }
        // Null column entries are dropped; an empty list means no cell passes the filter below, so
        // the item list ends up empty.
        val taskColumns = copyColumns(task.columns)
        if (taskColumns.isNotEmpty()) {
            // For each cell, the first task column with the same id decides: empty access drops
            // the cell, two access entries give it a writable copy of the permission, any other
            // count gives the shared one. Cells with no matching task column are dropped. Example:
            // task columns [c1 with two entries, c2 with none] keep only the c1 cell.
            for (item in response) {
                for (taskColumn in taskColumns) {
                    if (item.columnID == taskColumn.id && taskColumn.access.isEmpty()) {
                        break
                    }
                    if (item.columnID == taskColumn.id && taskColumn.access.isNotEmpty()) {
                        // Two access entries mean read and write, the same size rule that
                        // buildNodeColumnConfigMap maps to READ_WRITE.
                        if (taskColumn.access.size == 2) {
                            // Copy the permission so this cell gets its own row-update flag
                            val copy = try {
                                // A Gson round trip makes a separate object, so setting updateRow
                                // on it leaves the shared info unchanged. If serialization fails,
                                // a default NodeAllPermissionInfo is used.
                                GsonHelper.getInstance().gson.fromJson(
                                    GsonHelper.getInstance().toJson(info), NodeAllPermissionInfo::class.java
                                )
                            } catch (e: Exception) {
                                Logger.e(TAG, e)
                                NodeAllPermissionInfo()
                            }
                            copy.permission?.updateRow = detail.showButtons
                            item.permission = copy
                        } else {
                            item.permission = info
                        }
                        item.taskId = task.taskId
                        item.isRequired = taskColumn.required
                        cellItemList.add(item)
                        break
                    }
                }
            }
        }
        val paths = taskflow.secondaryFields.map { it.id }
        detail.title = title
        detail.role = role
        // Keys: primary column 0.0, secondary columns 100.0, 101.0 and so on. Columns not in the
        // map get a null key, which sortedBy puts first, and the sort is stable. Example: primary
        // P, secondaries [A, B], cells [B, X, P, A] give [X, P, A, B].
        if (paths.isNotEmpty()) {
            // Primary field first, then the secondary fields in their configured order
            val sortMap = HashMap<String, Double>()
            sortMap[primaryId] = 0.0
            var index = 100.0
            for (path in paths) {
                sortMap[path] = index
                index += 1.0
            }
            // Without secondary fields, the cells keep the column order of the row data.
            sortedItemList = cellItemList.sortedBy { sortMap[it.columnID] }
        }
        detail.itemList = sortedItemList
        detail.permissionInfo = info
        return detail
    }

    /**
     * Copies the non-null task columns into new Column2 objects with the same id, access, required
     * flag and typename. A null list gives an empty list.
     */
    fun copyColumns(columns: List<GetTaskflowTaskQuery.Column2?>?): List<GetTaskflowTaskQuery.Column2> {
        val result = ArrayList<GetTaskflowTaskQuery.Column2>()
        columns ?: return result
        for (item in columns) {
            item ?: continue
            result.add(
                GetTaskflowTaskQuery.Column2(
                    item.id, item.access, item.required,
                    item.__typename
                )
            )
        }
        return result
    }

    /**
     * Detail for one task of a row. Row, config, pending and completed instances and permission
     * are combined, so a new emission from any of them rebuilds the result through
     * createViewTaskDetail. Any missing part gives a plain fail, and the original error codes are
     * lost.
     */
    fun loadTaskDetailForTask(
        workspaceId: String,
        tableId: String,
        rowId: String,
        viewType: TaskflowViewType,
        taskflowId: String,
        taskId: String,
        nodeId: String
    ): Flow<Resource<TaskDetailData>> {
        val rowFlow = queryTableRow(
            workspaceId,
            tableId,
            rowId
        )
        // The config comes from TaskflowRepository's observed fragment, which can emit more than
        // once; each emission reruns the stages below.
        val taskflowFlow = TaskflowRepository.observeTaskflowFragment(
            workspaceId,
            tableId,
        )
        val pendingInstanceFlow = queryTaskflowInstance(
            workspaceId,
            taskflowId,
            rowId,
            TaskflowViewType.ASSIGNED_TO_ME_PENDING
        )
        val completedInstanceFlow = queryTaskflowInstance(
            workspaceId,
            taskflowId,
            rowId,
            TaskflowViewType.ASSIGNED_TO_ME_COMPLETED
        )
        val permissionFlow = observePermission(workspaceId, tableId)

        // The first stage makes a new holder object for each row/config pair; later stages write
        // their part into the object they receive and pass it on, so one object collects every
        // part.
        return rowFlow.combine(taskflowFlow) { rowResponse, taskflowFragment ->
            return@combine (object : TaskDetailComplexItem() {
                override var rowResponse: GetTaskflowTableDataQuery.AsTaskflowTableResponse? =
                    rowResponse.data

                override var config: TaskflowFragment? = taskflowFragment.data
            })
        }.combine(pendingInstanceFlow) { item1, pendingInstanceResource ->
            item1.pendingInstance = pendingInstanceResource.data
            return@combine item1
        }.combine(completedInstanceFlow) { item1, completedInstanceResource ->
            item1.completeInstance = completedInstanceResource.data
            return@combine item1
        }.combine(permissionFlow) { t1: TaskDetailComplexItem, t2: NodeAllPermissionInfo ->
            val rowResponse = t1.rowResponse ?: return@combine Resource.fail()
            // Fresh maps make createViewTaskDetail build the style map from the config and fetch
            // the form schema of the current node when it has one.
            val data = createViewTaskDetail(
                rowResponse,
                t1.config ?: return@combine Resource.fail(),
                t1.pendingInstance ?: return@combine Resource.fail(),
                t1.completeInstance ?: return@combine Resource.fail(),
                t2,
                tableId,
                workspaceId,
                rowId,
                viewType,
                taskId,
                nodeId,
                hashMapOf(),
                hashMapOf()
            )
            if (data != null) Resource.success(data) else Resource.fail()
        }
    }

    /**
     * Detail for a row without a known task. It adds a fourth instance query in the caller's
     * viewType, used as the main instance, and builds through createTaskDetail with a null task
     * id, so the task is found by nodeId or is the main instance's first task.
     */
    fun loadTaskDetailForRow(
        workspaceId: String,
        tableId: String,
        rowId: String,
        viewType: TaskflowViewType,
        taskflowId: String,
        nodeId: String
    ): Flow<Resource<TaskDetailData>> {
        val rowFlow = queryTableRow(
            workspaceId,
            tableId,
            rowId
        )
        val taskflowFlow = TaskflowRepository.observeTaskflowFragment(
            workspaceId,
            tableId
        )
        val pendingInstanceFlow = queryTaskflowInstance(
            workspaceId,
            taskflowId,
            rowId,
            TaskflowViewType.ASSIGNED_TO_ME_PENDING
        )
        val completedInstanceFlow = queryTaskflowInstance(
            workspaceId,
            taskflowId,
            rowId,
            TaskflowViewType.ASSIGNED_TO_ME_COMPLETED
        )
        // This instance supplies the fallback task when nodeId is empty.
        val allInstanceFlow = queryTaskflowInstance(
            workspaceId,
            taskflowId,
            rowId,
            viewType
        )
        val permissionFlow = observePermission(workspaceId, tableId)

        return rowFlow.combine(taskflowFlow) { rowResponse, taskflowFragment ->
            return@combine (object : TaskDetailComplexItem() {
                override var rowResponse: GetTaskflowTableDataQuery.AsTaskflowTableResponse? =
                    rowResponse.data

                override var config: TaskflowFragment? = taskflowFragment.data
            })
        }.combine(pendingInstanceFlow) { item1, pendingInstanceResource ->
            item1.pendingInstance = pendingInstanceResource.data
            return@combine item1
        }.combine(completedInstanceFlow) { item1, completedInstanceResource ->
            item1.completeInstance = completedInstanceResource.data
            return@combine item1
        }.combine(allInstanceFlow) { item1, allInstanceResource ->
            item1.allInstance = allInstanceResource.data
            return@combine item1
        }.combine(permissionFlow) { t1: TaskDetailComplexItem, t2: NodeAllPermissionInfo ->
            val rowResponse = t1.rowResponse ?: return@combine Resource.fail()
            // Missing parts give Resource.fail, as in loadTaskDetailForTask; a null result from
            // createTaskDetail, meaning no columns or no matching task, does the same.
            val data = createTaskDetail(
                rowResponse,
                t1.config ?: return@combine Resource.fail(),
                t1.pendingInstance ?: return@combine Resource.fail(),
                t1.completeInstance ?: return@combine Resource.fail(),
                t1.allInstance ?: return@combine Resource.fail(),
                t2,
                tableId,
                workspaceId,
                rowId,
                viewType,
                null,
                nodeId,
                hashMapOf(),
                hashMapOf()
            )
            if (data != null) Resource.success(data) else Resource.fail()
        }
    }

    /**
     * Finds the node whose next points at nodeId, searching the start node, then each top-level
     * approval, fill-in and parallel node, then the approval and fill-in nodes inside parallel
     * branches, in config order. The first match wins; with none, the result is an empty string.
     */
    fun findPreviousNodeId(
        nodeId: String,
        config: TaskflowFragment.TaskflowNodeConfiguration
    ): String {
        if (config.startNode.next.nodeId == nodeId) {
            return config.startNode.id
        }
        for (item in config.nodes) {
            // Each check runs only for the node type the union member actually has; the others are
            // null and compare unequal.
            if (item.fragments.taskflowApprovalNode?.next?.nodeId == nodeId) {
                return item.fragments.taskflowApprovalNode.id
            }
            if (item.fragments.taskflowFillInNode?.next?.nodeId == nodeId) {
                return item.fragments.taskflowFillInNode.id
            }
            if (item.asTaskflowParallelNode?.next?.nodeId == nodeId) {
                return item.asTaskflowParallelNode.id
            }
            // Branch sub-nodes are searched right after their parallel node, before the next
            // top-level node.
            if (!item.asTaskflowParallelNode?.branches.isNullOrEmpty()) {
                for (branch in item.asTaskflowParallelNode!!.branches) {
                    branch ?: continue
                    for (sub in branch.nodes) {
                        if (sub.fragments.taskflowApprovalNode?.next?.nodeId == nodeId) {
                            return sub.fragments.taskflowApprovalNode.id
                        }
                        if (sub.fragments.taskflowFillInNode?.next?.nodeId == nodeId) {
                            return sub.fragments.taskflowFillInNode.id
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * Same search for the task query's config shape, but only the start node and top-level fill-in
     * and approval nodes are searched; parallel branches are not. Returns an empty string when
     * nothing points at nodeId.
     */
    fun findPreviousQueryNodeId(
        nodeId: String,
        config: GetTaskflowTaskQuery.TaskflowNodeConfiguration
    ): String {
        if (config.startNode.next.nodeId == nodeId) {
            return config.startNode.id
        }
        for (item in config.nodes) {
            if (item.asTaskflowFillInNode?.next?.nodeId == nodeId) {
                return item.asTaskflowFillInNode.id
            }
            if (item.asTaskflowApprovalNode?.next?.nodeId == nodeId) {
                return item.asTaskflowApprovalNode.id
            }
        }
        return ""
    }

    /**
     * Style for the start node: its form schema id and its button labels, each empty when absent.
     */
    fun createNodeStyleConfig(config: TaskflowFragment.TaskflowNodeConfiguration): TaskflowNodeStyleConfig {
        val r = TaskflowNodeStyleConfig()
        r.formSchemaId = config.startNode.formSchemaId ?: ""
        r.startButtonName = config.startNode.style?.startButtonName ?: ""
        r.submitButtonName = config.startNode.style?.submitButtonName ?: ""
        return r
    }

    /**
     * Maps node id to style: the start node, top-level approval nodes (form schema only), fill-in
     * nodes (form schema and both buttons), parallel nodes (submit button only) and the approval
     * or fill-in nodes inside parallel branches. A repeated id keeps the last entry written.
     */
    fun buildNodeStyleMap(
        config: TaskflowFragment.TaskflowNodeConfiguration
    ): Map<String, TaskflowNodeStyleConfig> {
        val result = HashMap<String, TaskflowNodeStyleConfig>()
        val startNode = createNodeStyleConfig(config)
        result[config.startNode.id] = startNode
        for (item in config.nodes) {
            item.fragments.taskflowApprovalNode?.let {
                val node = TaskflowNodeStyleConfig()
                node.formSchemaId = it.formSchemaId ?: ""
                result[it.id] = node
            }
            item.fragments.taskflowFillInNode?.let {
                val node = TaskflowNodeStyleConfig()
                node.formSchemaId = it.formSchemaId ?: ""
                node.startButtonName = it.style?.startButtonName ?: ""
                node.submitButtonName = it.style?.submitButtonName ?: ""
                result[it.id] = node
            }

            item.asTaskflowParallelNode?.let {
                val node = TaskflowNodeStyleConfig()
                node.submitButtonName = it.style?.submitButtonName ?: ""
                result[it.id] = node
            }

            item.asTaskflowParallelNode?.let {
                if (!it.branches.isNullOrEmpty()) {
                    for (branch in it.branches) {
                        branch ?: continue
                        for (sub in branch.nodes) {
                            // A branch node is treated as approval first; the continue skips the
                            // fill-in check for that same node.
                            val approvalNode = sub.fragments.taskflowApprovalNode
                            if (approvalNode != null) {
                                val node = TaskflowNodeStyleConfig()
                                node.formSchemaId = approvalNode.formSchemaId ?: ""
                                result[approvalNode.id] = node
                                continue
                            }
                            sub.fragments.taskflowFillInNode?.let { current ->
                                val node = TaskflowNodeStyleConfig()
                                node.formSchemaId = current.formSchemaId ?: ""
                                node.startButtonName = current.style?.startButtonName ?: ""
                                node.submitButtonName = current.style?.submitButtonName ?: ""
                                result[current.id] = node
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Maps node id to the column configs a node exposes, for the start node, top-level approval
     * and fill-in nodes, and their counterparts inside parallel branches. Parallel nodes get no
     * entry of their own. Fields and sub-fields with empty access are left out.
     */
    fun buildNodeColumnConfigMap(
        config: TaskflowFragment.TaskflowNodeConfiguration
    ): Map<String, List<TaskColumnConfig>> {
        val result = HashMap<String, List<TaskColumnConfig>>()
        val startNode = ArrayList<TaskColumnConfig>()
        config.startNode.fields.forEach { field ->
            if (field.access.isNotEmpty()) {
                val s = TaskColumnConfig()
                s.columnId = field.id
                // Access is derived from the number of entries: 1 gives READ, 2 gives READ_WRITE,
                // anything else UNKNOWN__. Empty lists were skipped above, so the 0 case is not
                // reached. Example: an access list with two entries gives READ_WRITE.
                s.access = when (field.access.size) {
                    0 -> TaskflowColumnAccessPermission.UNKNOWN__
                    1 -> TaskflowColumnAccessPermission.READ
                    2 -> TaskflowColumnAccessPermission.READ_WRITE
                    else -> TaskflowColumnAccessPermission.UNKNOWN__
                }
                s.required = field.required
                if (!field.subFields.isNullOrEmpty()) {
                    for (sub in field.subFields) {
                        if (sub.access.isEmpty()) {
                            continue
                        }
                        val ss = TaskColumnConfig()
                        ss.columnId = sub.id
                        ss.access = when (sub.access.size) {
                            0 -> TaskflowColumnAccessPermission.UNKNOWN__
                            1 -> TaskflowColumnAccessPermission.READ
                            2 -> TaskflowColumnAccessPermission.READ_WRITE
                            else -> TaskflowColumnAccessPermission.UNKNOWN__
                        }
                        ss.required = sub.required
                        s.subFields.add(ss)
                    }
                }
                startNode.add(s)
            }
        }
        // The start node always gets an entry, even an empty list when none of its fields has
        // access.
        result[config.startNode.id] = startNode
        for (item in config.nodes) {
            item.fragments.taskflowApprovalNode?.let {
                collectApprovalNodeConfigs(it, result)
            }
            item.fragments.taskflowFillInNode?.let {
                collectFillInNodeConfigs(it, result)
            }

            item.asTaskflowParallelNode?.let {
                if (!it.branches.isNullOrEmpty()) {
                    for (branch in it.branches) {
                        branch ?: continue
                        for (sub in branch.nodes) {
                            val approvalNode = sub.fragments.taskflowApprovalNode
                            if (approvalNode != null) {
                                collectApprovalNodeConfigs(approvalNode, result)
                                continue
                            }
                            sub.fragments.taskflowFillInNode?.let { current ->
                                collectFillInNodeConfigs(current, result)
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Adds the column configs of one fill-in node under its id, replacing any earlier list for
     * that id. Rules as for the start node: fields with empty access are skipped, and 1 or 2
     * access entries map to READ or READ_WRITE.
     */
    fun collectFillInNodeConfigs(
        it: TaskflowFillInNode,
        result: HashMap<String, List<TaskColumnConfig>>
    ) {
        val nodeConfigs = ArrayList<TaskColumnConfig>()
        it.fields.forEach { field ->
            if (field.access.isNotEmpty()) {
                val s = TaskColumnConfig()
                s.columnId = field.id
                s.access = when (field.access.size) {
                    0 -> TaskflowColumnAccessPermission.UNKNOWN__
                    1 -> TaskflowColumnAccessPermission.READ
                    2 -> TaskflowColumnAccessPermission.READ_WRITE
                    else -> TaskflowColumnAccessPermission.UNKNOWN__
                }
                s.required = field.required
                if (!field.subFields.isNullOrEmpty()) {
                    for (sub in field.subFields) {
                        if (sub.access.isEmpty()) {
                            continue
                        }
                        val ss = TaskColumnConfig()
                        ss.columnId = sub.id
                        ss.access = when (sub.access.size) {
                            0 -> TaskflowColumnAccessPermission.UNKNOWN__
                            1 -> TaskflowColumnAccessPermission.READ
                            2 -> TaskflowColumnAccessPermission.READ_WRITE
                            else -> TaskflowColumnAccessPermission.UNKNOWN__
                        }
                        ss.required = sub.required
                        s.subFields.add(ss)
                    }
                }
                nodeConfigs.add(s)
            }
        }
        result[it.id] = nodeConfigs
    }

    /**
     * Same as collectFillInNodeConfigs for an approval node, writing under the node's id.
     */
    fun collectApprovalNodeConfigs(
        node: TaskflowApprovalNode,
        result: HashMap<String, List<TaskColumnConfig>>
    ) {
        val nodeConfigs = ArrayList<TaskColumnConfig>()
        node.fields.forEach { field ->
            if (field.access.isNotEmpty()) {
                val s = TaskColumnConfig()
                s.columnId = field.id
                s.access = when (field.access.size) {
                    0 -> TaskflowColumnAccessPermission.UNKNOWN__
                    1 -> TaskflowColumnAccessPermission.READ
                    2 -> TaskflowColumnAccessPermission.READ_WRITE
                    else -> TaskflowColumnAccessPermission.UNKNOWN__
                }
                s.required = field.required
                if (!field.subFields.isNullOrEmpty()) {
                    for (sub in field.subFields) {
                        if (sub.access.isEmpty()) {
                            continue
                        }
                        val ss = TaskColumnConfig()
                        ss.columnId = sub.id
                        ss.access = when (sub.access.size) {
                            0 -> TaskflowColumnAccessPermission.UNKNOWN__
                            1 -> TaskflowColumnAccessPermission.READ
                            2 -> TaskflowColumnAccessPermission.READ_WRITE
                            else -> TaskflowColumnAccessPermission.UNKNOWN__
                        }
                        ss.required = sub.required
                        s.subFields.add(ss)
                    }
                }
                nodeConfigs.add(s)
            }
        }
        result[node.id] = nodeConfigs
    }

    /**
     * Colour token name for a node-type option in the status and switch lists; node types other
     * than START, FILL_IN and APPROVE get an empty string.
     */
    fun nodeTypeColor(nodeType: TaskflowInstanceNodeType): String {
        return when(nodeType) {
            TaskflowInstanceNodeType.START -> {
                "blueDarkest"
            }
            TaskflowInstanceNodeType.FILL_IN -> {
                "peacockDarkest"
            }
            TaskflowInstanceNodeType.APPROVE -> {
                "orangeDarkest"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Fills the task-dependent part of data once the current task and node are known: the style
     * map, the form schema, header times, the switch lists, the buttons and the item list. With a
     * schema and no renewal, cells are grouped under section header cells; otherwise they are
     * filtered by the task's columns. Needs headerData and primaryId already set by
     * bindHeaderFields.
     */
    private suspend fun populateTaskDetail(
        currentTask: TaskflowTask?,
        taskflowInstanceNode: TaskflowInstanceNodePreview?,
        data: TaskDetailData,
        workspaceId: String,
        tableId: String,
        targetInstance: TaskflowInstance,
        currentInstance: TaskflowInstance,
        completeInstance: TaskflowInstance,
        processor: UserCellItem?,
        currentViewType: TaskflowViewType,
        isRenew: Boolean,
        viewType: TaskflowViewType,
        viewConfig: TaskflowFragment,
        cellItems: ArrayList<BaseCellItem>,
        info: NodeAllPermissionInfo,
        nodeStyleMap: HashMap<String, TaskflowNodeStyleConfig>,
        nodeFormSchemaCache: HashMap<String, List<TaskflowSection>>
    ) {
        val cells = ArrayList<BaseCellItem>()
        // Without a task or node, nothing below runs: itemList, buttons and lists stay as the
        // caller left them.
        if (currentTask == null || taskflowInstanceNode == null) {
            return
        }
        val currentNodeId = taskflowInstanceNode.nodeId
        // An empty map means the caller supplied none; both loaders pass empty maps, so it is
        // rebuilt here from the config.
        val nodeStyleConfigMap = if (nodeStyleMap.isEmpty()) {
            buildNodeStyleMap(viewConfig.taskflowNodeConfiguration)
        } else {
            nodeStyleMap
        }
        data.nodeConfigMap.putAll(nodeStyleConfigMap)
        val currentNodeStyleConfig = nodeStyleConfigMap[currentNodeId]
        // The caller's cache is copied first, so a node already cached skips the fetch below.
        data.formSchemaCache.putAll(nodeFormSchemaCache)

        // The schema is fetched only when the node has a form schema id, the data is not a
        // renewal, and the node is not cached yet.
        if (currentNodeStyleConfig != null && !TextUtils.isEmpty(currentNodeStyleConfig.formSchemaId) &&
            !isRenew && !nodeFormSchemaCache.containsKey(currentNodeId)
        ) {
            val sections = fetchFormSections(
                workspaceId,
                tableId,
                arrayListOf(currentNodeStyleConfig.formSchemaId)
            )
            // A failed fetch leaves the cache without this node, so the column layout in the else
            // branch is used.
            if (sections.isSuccess && sections.data != null) {
                data.formSchemaCache[currentNodeId] = sections.data!!
            }
        }
        data.taskId = currentTask.taskId
        data.taskType = currentTask.type
        data.taskName = taskflowInstanceNode.nodeName
        data.taskNodeId = taskflowInstanceNode.nodeId
        // headerData was set by bindHeaderFields, which runs before this method.
        fillHeaderData(workspaceId, targetInstance, data.headerData!!, taskflowInstanceNode)
        // The callers pass the pending instance as currentInstance, so the switch lists are drawn
        // from the pending and completed tasks.
        fillTaskLists(data, targetInstance, currentInstance, completeInstance, currentTask)
        // All four must hold. Example: the user's own pending task seen with viewType ALL gets no
        // buttons.
        if (currentTask.status == TaskflowTaskStatus.PENDING) {
            data.showButtons =
                processor != null && processor.selectedIdList.contains(UserCenter.instance.userId) &&
                currentViewType == TaskflowViewType.ASSIGNED_TO_ME_PENDING &&
                        viewType != TaskflowViewType.ALL
            data.preNodeId = findPreviousNodeId(currentTask.nodeId, viewConfig.taskflowNodeConfiguration)
        }
        // With a schema, the list becomes section header cells, each followed by its matched
        // cells.
        val schemas = data.formSchemaCache[currentNodeId]
        if (schemas != null && !isRenew) {
            for (section in schemas) {
                // The section header is itself a BaseCellItem holding the section object.
                val itemSection = BaseCellItem(section.sectionId, section.title, section)
                val items = ArrayList<BaseCellItem>()
                var sortedItems: List<BaseCellItem> = items
                for (item in section.items) {
                    // Form items are matched to row cells by column id; items without a cell are
                    // skipped. A column placed in two sections keeps the groupId of the last one.
                    val currentItem = cellItems.find {
                        it.columnID == item.columnId
                    }
                    if (currentItem != null) {
                        currentItem.groupId = section.sectionId
                        currentItem.isRequired = item.required
                        currentItem.taskId = currentTask.taskId
                        // Writable form items get their own permission copy, whose updateRow
                        // follows showButtons; the others share info, whose updateRow the caller
                        // cleared.
                        if (item.access == TaskflowColumnAccessPermission.READ_WRITE) {
                            // Copy the permission so this cell gets its own row-update flag
                            val copy = try {
                                GsonHelper.getInstance().gson.fromJson(
                                    GsonHelper.getInstance().toJson(info), NodeAllPermissionInfo::class.java
                                )
                            } catch (e: Exception) {
                                Logger.e(TAG, e)
                                NodeAllPermissionInfo()
                            }
                            copy.permission?.updateRow = data.showButtons
                            currentItem.permission = copy
                        } else {
                            currentItem.permission = info
                        }
                        // Sub-table cells take the sub-field configs of this form item in place of
                        // any earlier ones.
                        if (currentItem is SubTableCellItem) {
                            currentItem.subTableConfig.clear()
                            currentItem.subTableConfig.addAll(item.subFields)
                        }
                        items.add(currentItem)
                    }
                }
                // A section with no matched cells is left out, header included.
                if (items.isNotEmpty()) {
                    // Within a section: primary first, then secondary fields in order, with
                    // unlisted columns ahead of both, as in buildTaskDetailData.
                    val paths = viewConfig.secondaryFields.map { it.fragments.taskflowFieldFragment.id }
                    if (paths.isNotEmpty()) {
                        // Primary field first, then the secondary fields in their configured order
                        val sortMap = HashMap<String, Double>()
                        sortMap[data.primaryId] = 0.0
                        var index = 100.0
                        for (path in paths) {
                            sortMap[path] = index
                            index += 1.0
                        }
                        sortedItems = items.sortedBy { sortMap[it.columnID] }
                    }
                    cells.add(itemSection)
                    cells.addAll(sortedItems)
                }
            }
            data.itemList = cells
        } else {
            // Without a schema, or on renewal, cells are filtered by the task's columns with the
            // same rules as in buildTaskDetailData; null task columns never match.
            val currentColumns = currentTask.columns
            if (currentColumns != null) {
                for (item in cellItems) {
                    for (taskColumn in currentColumns) {
                        if (item.columnID == taskColumn?.id && taskColumn.access.isEmpty()) {
                            break
                        }
                        if (item.columnID == taskColumn?.id && taskColumn.access.isNotEmpty()) {
                            if (taskColumn.access.size == 2) {
                                val copy = try {
                                    GsonHelper.getInstance().gson.fromJson(
                                        GsonHelper.getInstance().toJson(info), NodeAllPermissionInfo::class.java
                                    )
                                } catch (e: Exception) {
                                    Logger.e(TAG, e)
                                    NodeAllPermissionInfo()
                                }
                                copy.permission?.updateRow = data.showButtons
                                item.permission = copy
                            } else {
                                item.permission = info
                            }
                            item.taskId = currentTask.taskId
                            item.isRequired = taskColumn.required
                            cells.add(item)
                            break
                        }
                    }
                }
            }
            // Sub-table configs come from the node's column configs in the full config. All
            // sub-table cells are updated, including ones not kept in cells.
            val nodeConfigMap = buildNodeColumnConfigMap(viewConfig.taskflowNodeConfiguration)
            val currentNodeConfig = nodeConfigMap[taskflowInstanceNode.nodeId]
            if (currentNodeConfig != null) {
                for (item in cellItems) {
                    if (item is SubTableCellItem) {
                        val currentColumnConfig = currentNodeConfig.find {
                            it.columnId == item.columnID
                        }
                        if (currentColumnConfig != null) {
                            item.subTableConfig.clear()
                            item.subTableConfig.addAll(currentColumnConfig.subFields)
                        }
                    }
                }
            }
            // Same sort keys as the section layout, applied to the whole list.
            val paths = viewConfig.secondaryFields.map { it.fragments.taskflowFieldFragment.id }
            val currentList = if (paths.isNotEmpty()) {
                val sortMap = HashMap<String, Double>()
                sortMap[data.primaryId] = 0.0
                var index = 100.0
                for (path in paths) {
                    sortMap[path] = index
                    index += 1.0
                }
                cells.sortedBy { sortMap[it.columnID] }
            } else {
                cells
            }
            data.itemList = currentList
        }
    }

    /**
     * Makes one typed cell per non-null column of the row response, each tied to rowId, the table
     * and the taskflow. Reads data.config and data.permissionInfo, so both must be set first, and
     * writes the role to data.
     */
    fun buildCellItems(
        workspaceId: String,
        rowId: String,
        viewType: TaskflowViewType,
        tableId: String,
        data: TaskDetailData,
        rowResponse: GetTaskflowTableDataQuery.AsTaskflowTableResponse
    ): ArrayList<BaseCellItem> {
        val info = data.permissionInfo
        val config = data.config!!
        val role = when (info.finalRole) {
            NodeRoleType.Admin -> EntityRole.ADMIN
            NodeRoleType.Viewer -> EntityRole.VIEWER
            NodeRoleType.Editor -> EntityRole.EDITOR
            NodeRoleType.Commenter -> EntityRole.COMMENTER
            else -> EntityRole.UNKNOWN__
        }
        data.role = role
        val cellItems = ArrayList<BaseCellItem>()
        // Callers return null before this point when columns is null.
        for (column in rowResponse.columns!!) {
            column ?: continue
            val field = TableColumnField(
                id = column.id,
                name = column.name,
                type = column.type,
                typeOptions = column.typeOptions,
                sourceTableId = column.sourceTableId,
                access = when (column.access) {
                    TaskflowColumnAccessPermission.READ_WRITE -> ColumnAccessPermission.READ_WRITE
                    TaskflowColumnAccessPermission.READ -> ColumnAccessPermission.READ
                    else -> ColumnAccessPermission.UNKNOWN__
                }
            )
            val cell = BaseCellItem.makeCell(field, role)
            cell.isSync = cell.sourceTableId != tableId
            // The value comes from the row whose id equals rowId; with no such row, the cell keeps
            // its default value but still gets that rowId.
            rowResponse.rows?.find {
                it.id == rowId
            }?.let {
                val values = it.cells as? Map<String, Any?>
                cell.value = values?.get(field.id)
            }
            cell.tableId = tableId
            cell.workspaceId = workspaceId
            cell.rowId = rowId
            cell.from = 1
            // createTaskDetail and createViewTaskDetail may change this later to the view type of
            // the chosen task.
            cell.taskViewType = viewType
            cell.taskflowId = config.id
            cellItems.add(cell)
        }
        return cellItems
    }

    /**
     * Replaces data.headerData with a new header, binds status, initiator and time cells by their
     * system column ids, sets primaryId and title, and returns the assignee cell for the button
     * check. The same hard casts as in buildTaskDetailData apply.
     */
    fun bindHeaderFields(data: TaskDetailData, cellItems: List<BaseCellItem>): UserCellItem? {
        val config = data.config!!
        val headerData = TaskDetailHeaderData()
        data.headerData = headerData
        val statusColId = config.systemFields.find {
            it.type == TaskflowSystemColumnType.STATUS
        }?.id
        val processorColId = config.systemFields.find {
            it.type == TaskflowSystemColumnType.ASSIGNEES
        }?.id
        val initiatorColId = config.systemFields.find {
            it.type == TaskflowSystemColumnType.INITIATOR
        }?.id
        val startColId = config.systemFields.find {
            it.type == TaskflowSystemColumnType.INITIATED_AT
        }?.id
        val endColId = config.systemFields.find {
            it.type == TaskflowSystemColumnType.EXPIRED_AT
        }?.id
        var title = appString(R.string.noname_record)
        val primaryId = config.primaryField.fragments.taskflowFieldFragment.id
        data.primaryId = primaryId
        var processor: UserCellItem? = null
        for (item in cellItems) {
            if (item.columnID == primaryId && item is TextCellItem) {
                if (!TextUtils.isEmpty(item.text)) {
                    title = item.text
                }
            }
            if (item.columnID == statusColId) {
                headerData.status = item as SelectCellItem
            }
            if (item.columnID == initiatorColId) {
                headerData.initiator = item as UserCellItem
            }
            if (item.columnID == startColId) {
                headerData.startTime = item as TextCellItem
            }
            if (item.columnID == processorColId) {
                processor = item as UserCellItem
            }
            if (item.columnID == endColId) {
                headerData.endTime = item as TextCellItem
            }
        }
        data.title = title
        return processor
    }

    /**
     * Fetches form schemas and builds sections from the first one. A missing schema list, an empty
     * one, or a first schema with no sections gives the mapped GraphQL errors or fail.
     */
    suspend fun fetchFormSections(
        workspaceId: String,
        tableId: String,
        ids: List<String>
    ): Resource<List<TaskflowSection>> {
        val input = GetTaskflowFormSchemasInput(
            workspaceId,
            tableId,
            ids
        )
        val query = GetTaskflowFormSchemasQuery(
            input
        )
        return try {
            val apolloResponse = ApolloClientHolder.INSTANCE.query(query).await()

            val schemas = apolloResponse.data?.getTaskflowFormSchemas?.asGetTaskflowFormSchemasResponse?.schemas
            if (schemas != null && schemas.isNotEmpty() && schemas.first().sections.isNotEmpty()) {
                val data = ArrayList<TaskflowSection>()
                buildSections(schemas.first(), data)
                Resource.success(data)
            } else {
                apolloResponse.errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.fail()
            }
        } catch (e: Exception) {
            Logger.e(TAG, e)
            Resource.error(e)
        }
    }

    /**
     * Adds one TaskflowSection per schema section, in schema order and also when a section ends up
     * with no items. Rows are read in order and their items flattened; only FIELD items with a
     * form field and READ or READ_WRITE access are kept, and only such sub-fields as well.
     */
    private fun buildSections(schema: GetTaskflowFormSchemasQuery.Schema, data: ArrayList<TaskflowSection>) {
        for (section in schema.sections) {
            val taskflowSection = TaskflowSection()
            taskflowSection.sectionId = section.id
            taskflowSection.collapsible = section.collapsible
            taskflowSection.desc = section.desc ?: ""
            taskflowSection.icon = section.icon ?: ""
            taskflowSection.title = section.title
            val items = taskflowSection.items
            if (!section.layoutRows.isNullOrEmpty()) {
                for (row in section.layoutRows) {
                    for (rowItem in row.items) {
                        // The null check on the form field lets the next line read it directly.
                        if (rowItem.type == TaskflowRowItemType.FIELD && rowItem.field_?.fragments?.taskflowFormField != null) {
                            val formField = rowItem.field_.fragments.taskflowFormField
                            if (formField.access == TaskflowColumnAccessPermission.READ_WRITE || formField.access == TaskflowColumnAccessPermission.READ) {
                                val item = TaskflowRowItem()
                                item.itemId = rowItem.id
                                item.type = rowItem.type
                                item.columnId = formField.colId
                                item.access = formField.access
                                item.tableId = formField.tableId ?: ""
                                item.required = formField.required
                                val subFields = formField.subFields
                                if (!subFields.isNullOrEmpty()) {
                                    for (sub in subFields) {
                                        if (sub.access == TaskflowColumnAccessPermission.READ_WRITE ||
                                            sub.access == TaskflowColumnAccessPermission.READ
                                        ) {
                                            val s = TaskColumnConfig()
                                            s.columnId = sub.colId
                                            s.required = sub.required
                                            s.access = sub.access
                                            item.subFields.add(s)
                                        }
                                    }
                                }
                                items.add(item)
                            }
                        }
                    }
                }
            }
            data.add(taskflowSection)
        }
    }

    /**
     * Builds the full detail for one row. The current task is chosen three ways: by taskId in the
     * pending or completed instance (pending first), else by nodeId the same way, else the first
     * task of currentInstance with shouldRenew set. Returns null when the row has no columns or no
     * task is found.
     */
    suspend fun createTaskDetail(
        responseData: GetTaskflowTableDataQuery.AsTaskflowTableResponse,
        config: TaskflowFragment,
        pendingInstance: TaskflowInstance,
        completeInstance: TaskflowInstance,
        currentInstance: TaskflowInstance,
        info: NodeAllPermissionInfo,
        tableId: String,
        workspaceId: String,
        rowId: String,
        viewType: TaskflowViewType,
        taskId: String?,
        nodeId: String?,
        nodeStyleMap: HashMap<String, TaskflowNodeStyleConfig>,
        nodeFormSchemaCache: HashMap<String, List<TaskflowSection>>
    ): TaskDetailData? {
        // Holds the instance node matched to the current task, or null when none is found.
        var currentNodeId: TaskflowInstance.Node? = null
        responseData.columns ?: return null
        val data = TaskDetailData()
        data.pendingInstance = pendingInstance
        data.completeInstance = completeInstance
        data.mainInstance = currentInstance
        // config and permissionInfo must be set before buildCellItems, which reads both.
        data.config = config
        data.responseData = responseData
        data.rowId = rowId
        data.taskflowId = config.id
        data.permissionInfo = info
        val cellItems = buildCellItems(workspaceId, rowId, viewType, tableId, data, responseData)
        val processor = bindHeaderFields(data, cellItems)
        // Clears row updates on the shared permission object; only per-cell copies in
        // populateTaskDetail may turn them on again.
        info.permission?.updateRow = false
        data.showButtons = false
        var currentTask: TaskflowTask? = null
        // The completed instance is the default target when no branch changes it.
        var targetInstance = completeInstance
        var currentViewType = viewType
        val shouldRenew: Boolean
        if (!TextUtils.isEmpty(taskId)) {
            val pendingTask = pendingInstance.tasks.find {
                it?.fragments?.taskflowTask?.taskId == taskId
            }
            val completeTask = completeInstance.tasks.find {
                it?.fragments?.taskflowTask?.taskId == taskId
            }
            // An unknown task id ends the build with null.
            if (pendingTask != null || completeTask != null) {
                targetInstance = if (pendingTask != null) {
                    pendingInstance
                } else {
                    completeInstance
                }
                currentTask = pendingTask?.fragments?.taskflowTask ?: completeTask?.fragments?.taskflowTask
                // Pending target: cells and the current view both become ASSIGNED_TO_ME_PENDING.
                // Completed target: the current view becomes ASSIGNED_TO_ME_COMPLETED while cells
                // keep the caller's viewType.
                if (targetInstance == pendingInstance) {
                    currentViewType = TaskflowViewType.ASSIGNED_TO_ME_PENDING
                    for (it in cellItems) {
                        it.taskViewType = currentViewType
                    }
                } else if (targetInstance == completeInstance) {
                    currentViewType = TaskflowViewType.ASSIGNED_TO_ME_COMPLETED
                    for (it in cellItems) {
                        it.taskViewType = viewType
                    }
                }
                shouldRenew = false
            } else {
                return null
            }
        } else if (!TextUtils.isEmpty(nodeId)) {
            val pendingTask = pendingInstance.tasks.find {
                it?.fragments?.taskflowTask?.nodeId == nodeId
            }?.fragments?.taskflowTask
            val completeTask = completeInstance.tasks.find {
                it?.fragments?.taskflowTask?.nodeId == nodeId
            }?.fragments?.taskflowTask
            if (pendingTask == null && completeTask == null) {
                return null
            } else {
                if (pendingTask != null) {
                    targetInstance = pendingInstance
                }
                currentTask = pendingTask ?: completeTask
                currentViewType = if (pendingTask == null) {
                    TaskflowViewType.ASSIGNED_TO_ME_COMPLETED
                } else {
                    TaskflowViewType.ASSIGNED_TO_ME_PENDING
                }
                shouldRenew = false
            }
        } else {
            // No task or node id: the first task of currentInstance is used, and null is returned
            // when there is none.
            currentTask = currentInstance.tasks.firstOrNull()?.fragments?.taskflowTask ?: return null
            targetInstance = currentInstance
            // shouldRenew stops populateTaskDetail from fetching a schema and makes it use the
            // column layout.
            shouldRenew = true
            when (currentTask.status) {
                TaskflowTaskStatus.PENDING -> {
                    // Under ALL the view type stays ALL. Example: ASSIGNED_TO_ME_PENDING with a
                    // completed first task becomes ASSIGNED_TO_ME_COMPLETED; other statuses keep
                    // the caller's view.
                    if (viewType != TaskflowViewType.ALL) {
                        currentViewType = TaskflowViewType.ASSIGNED_TO_ME_PENDING
                    }
                }
                TaskflowTaskStatus.COMPLETED -> {
                    if (viewType != TaskflowViewType.ALL) {
                        currentViewType = TaskflowViewType.ASSIGNED_TO_ME_COMPLETED
                    }
                }
                else -> {

                }
            }
        }
        // With no node list, or no node matching the task, populateTaskDetail returns early and
        // data has no task part.
        val taskflowInstanceNodes = targetInstance.nodes
        if (!taskflowInstanceNodes.isNullOrEmpty()) {
            currentNodeId = taskflowInstanceNodes.find {
                it.fragments.taskflowInstanceNodePreview.nodeId == currentTask?.nodeId
            }
        }
        // The pending instance goes in populateTaskDetail's currentInstance slot, so the switch
        // lists draw on the pending and completed tasks.
        populateTaskDetail(
            currentTask,
            currentNodeId?.fragments?.taskflowInstanceNodePreview,
            data,
            workspaceId,
            tableId,
            targetInstance,
            pendingInstance,
            completeInstance,
            processor,
            currentViewType,
            shouldRenew,
            viewType,
            config,
            cellItems,
            info,
            nodeStyleMap,
            nodeFormSchemaCache
        )
        return data
    }

    /**
     * Like createTaskDetail, but with no main instance: the default target is the pending
     * instance, renewal never happens, and data.viewType is set. With no task or node id, data is
     * returned even when no task was found; populateTaskDetail then leaves the task part empty.
     */
    suspend fun createViewTaskDetail(
        responseData: GetTaskflowTableDataQuery.AsTaskflowTableResponse,
        config: TaskflowFragment,
        pendingInstance: TaskflowInstance,
        completeInstance: TaskflowInstance,
        info: NodeAllPermissionInfo,
        tableId: String,
        workspaceId: String,
        rowId: String,
        viewType: TaskflowViewType,
        taskId: String?,
        nodeId: String?,
        nodeStyleMap: HashMap<String, TaskflowNodeStyleConfig>,
        nodeFormSchemaCache: HashMap<String, List<TaskflowSection>>
    ): TaskDetailData? {
        var currentNodeId: TaskflowInstance.Node? = null
        responseData.columns ?: return null
        val data = TaskDetailData()
        data.pendingInstance = pendingInstance
        data.completeInstance = completeInstance
        data.config = config
        data.responseData = responseData
        data.rowId = rowId
        data.taskflowId = config.id
        data.permissionInfo = info
        val cellItems = buildCellItems(workspaceId, rowId, viewType, tableId, data, responseData)
        val processor = bindHeaderFields(data, cellItems)
        info.permission?.updateRow = false
        data.showButtons = false
        var currentTask: TaskflowTask? = null
        // The pending instance is the default target here, where createTaskDetail defaults to the
        // completed one.
        var targetInstance = pendingInstance
        var currentViewType = viewType
        if (!TextUtils.isEmpty(taskId)) {
            val pendingTask = pendingInstance.tasks.find {
                it?.fragments?.taskflowTask?.taskId == taskId
            }
            val completeTask = completeInstance.tasks.find {
                it?.fragments?.taskflowTask?.taskId == taskId
            }
            // Task id match as in createTaskDetail: pending first, with null for an unknown id.
            if (pendingTask != null || completeTask != null) {
                targetInstance = if (pendingTask != null) {
                    pendingInstance
                } else {
                    completeInstance
                }
                currentTask = pendingTask?.fragments?.taskflowTask ?: completeTask?.fragments?.taskflowTask
                if (targetInstance == pendingInstance) {
                    currentViewType = TaskflowViewType.ASSIGNED_TO_ME_PENDING
                    for (it in cellItems) {
                        it.taskViewType = currentViewType
                    }
                } else if (targetInstance == completeInstance) {
                    currentViewType = TaskflowViewType.ASSIGNED_TO_ME_COMPLETED
                    for (it in cellItems) {
                        it.taskViewType = viewType
                    }
                }
            } else {
                return null
            }
        } else if (!TextUtils.isEmpty(nodeId)) {
            val pendingTask = pendingInstance.tasks.find {
                it?.fragments?.taskflowTask?.nodeId == nodeId
            }
            val completeTask = completeInstance.tasks.find {
                it?.fragments?.taskflowTask?.nodeId == nodeId
            }
            // Node id match; only when just the completed instance has the node does the target
            // move to it.
            if (pendingTask == null && completeTask == null) {
                return null
            } else {
                if (pendingTask == null) {
                    targetInstance = completeInstance
                }
                currentTask = pendingTask?.fragments?.taskflowTask ?: completeTask?.fragments?.taskflowTask
                currentViewType = if (pendingTask == null) {
                    TaskflowViewType.ASSIGNED_TO_ME_COMPLETED
                } else {
                    TaskflowViewType.ASSIGNED_TO_ME_PENDING
                }
            }
        } else {
            // No task or node id: the pending view reads the pending instance, and any other view
            // reads the completed one. currentTask may stay null here.
            if (viewType != TaskflowViewType.ASSIGNED_TO_ME_PENDING) {
                targetInstance = completeInstance
            }
            currentTask = targetInstance.tasks.firstOrNull()?.fragments?.taskflowTask
        }
        val taskflowInstanceNodes = targetInstance.nodes
        if (!taskflowInstanceNodes.isNullOrEmpty()) {
            currentNodeId = taskflowInstanceNodes.find {
                it.fragments.taskflowInstanceNodePreview.nodeId == currentTask?.nodeId
            }
        }
        // Only this path records the caller's view type on the result.
        data.viewType = viewType
        // false for isRenew: the form schema of the node is fetched when configured, and the
        // section layout is used when it loads.
        populateTaskDetail(
            currentTask,
            currentNodeId?.fragments?.taskflowInstanceNodePreview,
            data,
            workspaceId,
            tableId,
            targetInstance,
            pendingInstance,
            completeInstance,
            processor,
            currentViewType,
            false,
            viewType,
            config,
            cellItems,
            info,
            nodeStyleMap,
            nodeFormSchemaCache
        )
        return data
    }

    /**
     * Builds the pending and completed switch lists from the tasks of currentInstance and
     * completeInstance. Each option's id is a task id, named and coloured from the node with the
     * same node id in targetInstance. Tasks whose node is missing there, or whose status is
     * neither PENDING nor COMPLETED, are skipped. Then, for a running instance, it resets the
     * header's status options.
     */
    fun fillTaskLists(
        data: TaskDetailData,
        targetInstance: TaskflowInstance,
        currentInstance: TaskflowInstance,
        completeInstance: TaskflowInstance,
        currentTask: TaskflowTask
    ) {
        val complete = ArrayList<SelectTypeOption>()
        val pending = ArrayList<SelectTypeOption>()
        // populateTaskDetail calls this only after finding the node in targetInstance.nodes, so
        // the list is not null there.
        val instanceNodes = targetInstance.nodes!!
        val allTasks = ArrayList<TaskflowTask>()
        // The lists are not de-duplicated: a task present in both instances gives two options.
        currentInstance.tasks.forEach {
            it ?: return@forEach
            allTasks.add(it.fragments.taskflowTask)
        }
        completeInstance.tasks.forEach {
            it ?: return@forEach
            allTasks.add(it.fragments.taskflowTask)
        }
        for (task in allTasks) {
            for (node in instanceNodes) {
                if (task.nodeId != node.fragments.taskflowInstanceNodePreview.nodeId) {
                    continue
                }
                if (task.status == TaskflowTaskStatus.PENDING) {
                    pending.add(
                        SelectTypeOption(
                            task.taskId,
                            node.fragments.taskflowInstanceNodePreview.nodeName,
                            nodeTypeColor(node.fragments.taskflowInstanceNodePreview.nodeType),
                            0.0
                        )
                    )
                } else if (task.status == TaskflowTaskStatus.COMPLETED) {
                    complete.add(
                        SelectTypeOption(
                            task.taskId,
                            node.fragments.taskflowInstanceNodePreview.nodeName,
                            nodeTypeColor(node.fragments.taskflowInstanceNodePreview.nodeType),
                            0.0
                        )
                    )
                }
                // Stops at the first node with the task's node id.
                break
            }
        }
        data.pendingList = pending
        data.completeList = complete

        // The status column changes only when the header has one and the instance is RUNNING;
        // otherwise it keeps the row value.
        if (data.headerData?.status != null) {
            val statusColumn = data.headerData!!.status!!
            when (targetInstance.status) {
                TaskflowInstanceStatusType.RUNNING -> {
                    val nodeId = currentTask.nodeId
                    val pendingTasks = ArrayList<SelectTypeOption>()
                    val completedTasks = ArrayList<SelectTypeOption>()
                    // Status options use node ids and the nodes' own status, not task ids.
                    for (node in instanceNodes) {
                        if (node.fragments.taskflowInstanceNodePreview.status == TaskflowInstanceNodePreviewStatus.PENDING) {
                            pendingTasks.add(
                                SelectTypeOption(
                                    node.fragments.taskflowInstanceNodePreview.nodeId,
                                    node.fragments.taskflowInstanceNodePreview.nodeName,
                                    nodeTypeColor(node.fragments.taskflowInstanceNodePreview.nodeType),
                                    0.0
                                )
                            )
                        } else if (node.fragments.taskflowInstanceNodePreview.status == TaskflowInstanceNodePreviewStatus.COMPLETED) {
                            completedTasks.add(
                                SelectTypeOption(
                                    node.fragments.taskflowInstanceNodePreview.nodeId,
                                    node.fragments.taskflowInstanceNodePreview.nodeName,
                                    nodeTypeColor(node.fragments.taskflowInstanceNodePreview.nodeType),
                                    0.0
                                )
                            )
                        }
                    }

                    // The status becomes multi-select, with the pending nodes as options. Selected
                    // ids list the current node first, then the other pending nodes in order.
                    // Example: pending nodes [A, B, C] with current B give [B, A, C]; with a
                    // current node that is not pending, [A, B, C].
                    statusColumn.isMultiSelect = true
                    statusColumn.optionDict.clear()
                    val selectedIdList = ArrayList<String>()
                    var isFoundCurrentSelected = false
                    for (item in pendingTasks) {
                        statusColumn.optionDict[item.optionId] = item
                        if (item.optionId == nodeId) {
                            isFoundCurrentSelected = true
                        } else {
                            selectedIdList.add(item.optionId)
                        }
                    }
                    // The current node is listed first
                    if (isFoundCurrentSelected) {
                        selectedIdList.add(0, nodeId)
                    }
                    statusColumn.value = selectedIdList
                }
                else -> {

                }
            }
        }
    }

    /**
     * Fills the header from the instance and the current node: initiator ids, start time, and end
     * time from completion or else expiry. Time cells are removed from the header when there is no
     * value for them.
     */
    fun fillHeaderData(
        workspaceId: String,
        currentInstance: TaskflowInstance,
        headerData: TaskDetailHeaderData,
        taskflowInstanceNode: TaskflowInstanceNodePreview
    ) {
        val initIds = ArrayList<String>()
        val initiatedBy = currentInstance.initiatedBy
        // A user subject adds its own id; a user group adds the ids of its members cached for the
        // workspace. With no cache entry or another subject type, the initiator cell keeps its row
        // value.
        if (initiatedBy.subjectType == TaskflowSubjectType.USER) {
            initIds.add(initiatedBy.subjectId)
        } else if (initiatedBy.subjectType == TaskflowSubjectType.USER_GROUP) {
            CollaboratorCache.getUserListMapCache()[workspaceId]?.get(initiatedBy.subjectId)?.let {
                initIds.addAll(it.map { item -> item.id })
            }
        }
        if (initIds.isNotEmpty()) {
            // A new list is set, so later changes to initIds do not reach the cell.
            headerData.initiator?.value = ArrayList(initIds)
        }
        if (!TextUtils.isEmpty(taskflowInstanceNode.startAt)) {
            // The isEmpty check above makes startAt non-null here.
            headerData.startTime?.value = taskflowInstanceNode.startAt!!
        } else {
            // Setting null removes the start-time cell from the header, not only its value.
            headerData.startTime = null
        }
        if (!TextUtils.isEmpty(taskflowInstanceNode.completeAt)) {
            // Completion time takes precedence over expiry time; with neither, the end-time cell
            // is removed.
            headerData.endTime?.value = taskflowInstanceNode.completeAt!!
        } else if (!TextUtils.isEmpty(taskflowInstanceNode.expiredAt)) {
            headerData.endTime?.value = taskflowInstanceNode.expiredAt!!
        } else {
            headerData.endTime = null
        }
    }

    /**
     * Splits the instance's nodes into pending and completed options keyed by node id. The switch
     * lists are rebuilt with task ids, and for a running instance the status column is reset to
     * the pending nodes with nodeId first.
     */
    fun fillStatusOptions(
        data: TaskDetailData,
        currentInstance: TaskflowInstance,
        instanceNodes: List<TaskflowInstance.Node>,
        nodeId: String
    ) {
        val complete = ArrayList<SelectTypeOption>()
        val pending = ArrayList<SelectTypeOption>()
        // Nodes with other statuses appear in neither list.
        for (node in instanceNodes) {
            if (node.fragments.taskflowInstanceNodePreview.status == TaskflowInstanceNodePreviewStatus.PENDING) {
                pending.add(
                    SelectTypeOption(
                        node.fragments.taskflowInstanceNodePreview.nodeId,
                        node.fragments.taskflowInstanceNodePreview.nodeName,
                        nodeTypeColor(node.fragments.taskflowInstanceNodePreview.nodeType),
                        0.0
                    )
                )
            } else if (node.fragments.taskflowInstanceNodePreview.status == TaskflowInstanceNodePreviewStatus.COMPLETED) {
                complete.add(
                    SelectTypeOption(
                        node.fragments.taskflowInstanceNodePreview.nodeId,
                        node.fragments.taskflowInstanceNodePreview.nodeName,
                        nodeTypeColor(node.fragments.taskflowInstanceNodePreview.nodeType),
                        0.0
                    )
                )
            }
        }
        // The switch dialog hands its options back as task ids, so its lists name each node by its
        // task in the instance with the same status (the user's own first); a node without one is
        // left out. The status column below keeps the node ids.
        fun taskOptions(options: List<SelectTypeOption>, status: TaskflowTaskStatus) = options.mapNotNullTo(ArrayList()) { option ->
            val tasks = currentInstance.tasks.mapNotNull { it?.fragments?.taskflowTask }.filter { it.nodeId == option.optionId && it.status == status }
            (tasks.find { it.userType == TaskflowTaskUserType.ASSIGNEE } ?: tasks.firstOrNull())?.let { option.copy(optionId = it.taskId) }
        }
        // The stored lists hold task-id options; the status column below keeps working with the
        // node-id pending list.
        data.pendingList = taskOptions(pending, TaskflowTaskStatus.PENDING)
        data.completeList = taskOptions(complete, TaskflowTaskStatus.COMPLETED)
        // Same status-column rules as in fillTaskLists: only when a status cell exists and the
        // instance is RUNNING.
        if (data.headerData?.status != null) {
            val statusColumn = data.headerData!!.status!!
            when (currentInstance.status) {
                TaskflowInstanceStatusType.RUNNING -> {
                    statusColumn.isMultiSelect = true
                    statusColumn.optionDict.clear()
                    val selectedIdList = ArrayList<String>()
                    var isFoundCurrentSelected = false
                    // Example: pending nodes [A, B] with nodeId B give the selected ids [B, A] and
                    // options for A and B.
                    for (item in pending) {
                        statusColumn.optionDict[item.optionId] = item
                        if (item.optionId == nodeId) {
                            isFoundCurrentSelected = true
                        } else {
                            selectedIdList.add(item.optionId)
                        }
                    }
                    // The current node is listed first
                    if (isFoundCurrentSelected) {
                        selectedIdList.add(0, nodeId)
                    }
                    statusColumn.value = selectedIdList
                }
                else -> {

                }
            }
        }
    }
}
