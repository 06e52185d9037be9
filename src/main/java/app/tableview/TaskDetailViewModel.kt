/*
 * Exposes one LiveData per task-detail action (loading the detail, completing, filling in, loading
 * histories, clearing draft cells and updating a cell), each backed by a call to
 * TaskflowRepository2. Every action method first sets a loading Resource synchronously with value,
 * so it must be called on the main thread. It then launches a coroutine in viewModelScope and
 * posts the repository's result with postValue. The five detail loaders all write to the same
 * taskDetailLiveData, so whichever posts last is what observers see. refreshTask can hand off to
 * loadTaskRowWithTask when the repository reports a specific error code.
 */
package app.tableview

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.Resource
import app.taskflow.TaskflowRepository2
import app.util.DisplayUtils
import app.util.Logger
import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.fragment.TaskflowInstance
import com.norlavik.android.app.graphql.task.GetTaskflowHistoriesQuery
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.graphql.type.ClearTaskflowInstanceDraftCellsInput
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.graphql.type.UpdateTaskflowCellInput
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TaskDetailData
import com.norlavik.android.app.provider.model.TaskflowNodeStyleConfig
import com.norlavik.android.app.provider.model.TaskflowSection
import com.norlavik.android.app.task.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TaskDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Shared by loadTaskRow, loadTaskRowWithTask, refreshTask, loadTaskDetailFromTable and
     * loadTaskDetailWithMain; overlapping calls are not cancelled, so their emissions can
     * interleave.
     */
    private val taskDetailLiveData = MutableLiveData<Resource<TaskDetailData>>()
    /**
     * The Boolean is the completed flag passed to completeTask, paired with the result so an
     * observer can tell whether the outcome belongs to completing or to not completing.
     */
    private val completeResultLiveData = MutableLiveData<Pair<Boolean, Resource<String>>>()
    private val fillInResultLiveData = MutableLiveData<Resource<String>>()
    private val updateCellResultLiveData = MutableLiveData<Resource<String>>()
    private val clearCellsResultLiveData = MutableLiveData<Resource<Boolean>>()
    private val historiesLiveData =
        MutableLiveData<Resource<List<GetTaskflowHistoriesQuery.History>>>()

    /**
     * The getters hand out the backing MutableLiveData itself rather than a read-only LiveData, so
     * observers are also able to set values on it.
     */
    val completeResult: MutableLiveData<Pair<Boolean, Resource<String>>>
        get() = completeResultLiveData

    val fillInResult: MutableLiveData<Resource<String>>
        get() = fillInResultLiveData

    val historiesResult: MutableLiveData<Resource<List<GetTaskflowHistoriesQuery.History>>>
        get() = historiesLiveData

    val clearCellsResult: MutableLiveData<Resource<Boolean>>
        get() = clearCellsResultLiveData

    val taskDetailResult: MutableLiveData<Resource<TaskDetailData>>
        get() = taskDetailLiveData

    val updateCellResult: MutableLiveData<Resource<String>>
        get() = updateCellResultLiveData


    companion object {
        private const val TAG = "TaskDetailViewModel"
    }


    /**
     * Posts a loading state tagged with completed, then posts the repository's approveTask result
     * tagged with the same flag; the launch uses viewModelScope's default main dispatcher, so the
     * repository call is expected to suspend rather than block.
     */
    fun completeTask(
        workspaceId: String,
        taskflowId: String,
        rowId: String,
        taskId: String,
        completed: Boolean,
        comment: String,
        nodeId: String
    ) {
        completeResultLiveData.value = Pair(completed, Resource.loading())
        viewModelScope.launch {
            val result = TaskflowRepository2.approveTask(
                workspaceId,
                taskflowId,
                rowId,
                taskId,
                completed,
                comment,
                nodeId
            )
            completeResultLiveData.postValue(Pair(completed, result))
        }
    }


    /**
     * Same loading-then-result pattern as completeTask, but with a plain Resource and no flag.
     */
    fun fillInTask(
        workspaceId: String, taskflowId: String, rowId: String, taskId: String
    ) {
        fillInResultLiveData.value = Resource.loading()
        viewModelScope.launch {
            val result = TaskflowRepository2.fillInTask(workspaceId, taskflowId, rowId, taskId)
            fillInResultLiveData.postValue(result)
        }
    }

    /**
     * Replaces any earlier histories result with loading before the new request starts, so a stale
     * list is not shown while the fetch is in flight.
     */
    fun loadHistories(workspaceId: String, taskflowId: String, rowId: String) {
        historiesLiveData.value = Resource.loading()

        viewModelScope.launch {
            val result = TaskflowRepository2.getTaskflowHistories(
                workspaceId,
                taskflowId,
                rowId
            )
            historiesLiveData.postValue(result)
        }
    }


    /**
     * The repository returns a Flow that may emit several Resources, and each one is posted in
     * order. The catch operator turns upstream flow errors into an error Resource without logging.
     * The surrounding try/catch handles exceptions raised outside that operator and logs them
     * first.
     */
    fun loadTaskRow(
        workspaceId: String,
        tableId: String,
        rowId: String,
        viewType: TaskflowViewType,
        taskflowId: String,
        nodeId: String
    ) {
        taskDetailLiveData.value = Resource.loading()
        // Collection runs on Dispatchers.IO, which is why every update inside this block uses
        // postValue instead of value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                TaskflowRepository2.loadTaskDetailForRow(
                    workspaceId,
                    tableId,
                    rowId,
                    viewType,
                    taskflowId,
                    nodeId
                ).catch { e ->
                    taskDetailLiveData.postValue(Resource.error(e))
                }.collect {
                    taskDetailLiveData.postValue(it)
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
                taskDetailLiveData.postValue(Resource.error(e))
            }
        }
    }

    /**
     * Works like loadTaskRow but also passes taskId to the repository. refreshTask calls this on
     * the main thread when its load has to be redone through the row.
     */
    fun loadTaskRowWithTask(
        workspaceId: String,
        tableId: String,
        rowId: String,
        viewType: TaskflowViewType,
        taskflowId: String,
        taskId: String,
        nodeId: String
    ) {
        taskDetailLiveData.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                TaskflowRepository2.loadTaskDetailForTask(
                    workspaceId,
                    tableId,
                    rowId,
                    viewType,
                    taskflowId,
                    taskId,
                    nodeId
                ).catch { e ->
                    taskDetailLiveData.postValue(Resource.error(e))
                }.collect {
                    taskDetailLiveData.postValue(it)
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
                taskDetailLiveData.postValue(Resource.error(e))
            }
        }
    }


    /**
     * Loads the detail by taskId alone. Each emitted result is either posted as is or, in the
     * redirect case, dropped in favour of a fresh loadTaskRowWithTask call.
     */
    fun refreshTask(
        workspaceId: String, tableId: String, taskId: String
    ) {
        taskDetailLiveData.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val flow = TaskflowRepository2.loadTaskDetail(
                    workspaceId, tableId, taskId
                )
                flow.catch { e ->
                    taskDetailLiveData.postValue(Resource.error(e))
                }.collect { result ->
                    val taskDetailData = result.data
                    // The instance was fetched twice: reload it through its row instead
                    if (result.code == R.string.fetch_twice_taskflow_instance_error && taskDetailData != null
                        && !TextUtils.isEmpty(taskDetailData.rowId) && taskDetailData.viewType != TaskflowViewType.UNKNOWN__ && !TextUtils.isEmpty(
                            taskDetailData.taskflowId
                        )
                    ) {
                        // loadTaskRowWithTask sets taskDetailLiveData.value, which LiveData only
                        // allows on the main thread, while this collector runs on IO. The redirect
                        // passes an empty nodeId, and the error result itself is never posted.
                        DisplayUtils.runOnUiThread {
                            loadTaskRowWithTask(
                                workspaceId,
                                tableId,
                                taskDetailData.rowId,
                                taskDetailData.viewType,
                                taskDetailData.taskflowId,
                                taskId = taskId,
                                nodeId = ""
                            )
                        }
                    } else {
                        // Reached for every other result, including the fetch-twice error when any
                        // check fails. For example, a viewType of UNKNOWN__ or an empty rowId
                        // posts that error Resource unchanged.
                        taskDetailLiveData.postValue(result)
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
                taskDetailLiveData.postValue(Resource.error(e))
            }
        }
    }

    /**
     * Only the second element of each pair is read. One clear input is built per cell, in list
     * order, and the whole batch goes to the repository in a single call.
     */
    fun clearCells(cells: List<Pair<Int, BaseCellItem>>) {
        clearCellsResultLiveData.value = Resource.loading()
        viewModelScope.launch {
            val cellInputList = ArrayList<ClearTaskflowInstanceDraftCellsInput>()
            for (cell in cells) {
                cellInputList.add(cell.second.newClearDraftCellInput())
            }

            val result = TaskflowRepository2.clearTaskflowDraft(cellInputList)
            // Local cell items are cleared only after the server reports success. On failure they
            // keep their values, so the UI still matches what is stored remotely.
            if (result.isSuccess) {
                cells.forEach {
                    it.second.clear()
                }
            }
            clearCellsResultLiveData.postValue(result)
        }
    }


    /**
     * Builds the detail through createViewTaskDetail from table data, instances and permission
     * passed in by the caller, along with the existing node-style and form-schema maps. An empty
     * string is passed in the slot after taskId.
     */
    fun loadTaskDetailFromTable(
        workspaceId: String,
        tableId: String,
        rowId: String,
        viewType: TaskflowViewType,
        taskId: String,
        responseData: GetTaskflowTableDataQuery.AsTaskflowTableResponse,
        config: TaskflowFragment,
        pendingInstance: TaskflowInstance,
        completeInstance: TaskflowInstance,
        permission: NodeAllPermissionInfo,
        oldNodeConfigMap: HashMap<String, TaskflowNodeStyleConfig>,
        oldFormSchemaCache: HashMap<String, List<TaskflowSection>>
    ) {
        taskDetailLiveData.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val detailData =
                    TaskflowRepository2.createViewTaskDetail(
                        responseData,
                        config,
                        pendingInstance,
                        completeInstance,
                        permission,
                        tableId,
                        workspaceId,
                        rowId,
                        viewType,
                        taskId,
                        "",
                        oldNodeConfigMap,
                        oldFormSchemaCache
                    )

                // A null result from the builder has no exception attached, so it is reported
                // through errorCode() instead of error(e).
                if (detailData != null) {
                    taskDetailLiveData.postValue(Resource.success(detailData))
                } else {
                    taskDetailLiveData.postValue(Resource.errorCode())
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
                taskDetailLiveData.postValue(Resource.error(e))
            }
        }

    }


    /**
     * Same flow as loadTaskDetailFromTable, but it also passes mainInstance and uses
     * createTaskDetail instead of createViewTaskDetail.
     */
    fun loadTaskDetailWithMain(
        workspaceId: String,
        tableId: String,
        rowId: String,
        viewType: TaskflowViewType,
        taskId: String,
        responseData: GetTaskflowTableDataQuery.AsTaskflowTableResponse,
        config: TaskflowFragment,
        pendingInstance: TaskflowInstance,
        completeInstance: TaskflowInstance,
        mainInstance: TaskflowInstance,
        permission: NodeAllPermissionInfo,
        oldNodeConfigMap: HashMap<String, TaskflowNodeStyleConfig>,
        oldFormSchemaCache: HashMap<String, List<TaskflowSection>>
    ) {
        taskDetailLiveData.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val detailData =
                    TaskflowRepository2.createTaskDetail(
                        responseData,
                        config,
                        pendingInstance,
                        completeInstance,
                        mainInstance,
                        permission,
                        tableId,
                        workspaceId,
                        rowId,
                        viewType,
                        taskId,
                        "",
                        oldNodeConfigMap,
                        oldFormSchemaCache
                    )

                if (detailData != null) {
                    taskDetailLiveData.postValue(Resource.success(detailData))
                } else {
                    taskDetailLiveData.postValue(Resource.errorCode())
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
                taskDetailLiveData.postValue(Resource.error(e))
            }
        }
    }

    /**
     * Posts loading, then the repository's result for the single input. Concurrent calls share one
     * LiveData, so the last result posted is the one observers see.
     */
    fun updateCell(input: UpdateTaskflowCellInput) {
        updateCellResultLiveData.value = Resource.loading()
        viewModelScope.launch {
            val result = TaskflowRepository2.updateTaskflowCell(input)
            updateCellResultLiveData.postValue(result)
        }
    }
}
