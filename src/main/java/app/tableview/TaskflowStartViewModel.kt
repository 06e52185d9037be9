/*
 * Tracks starting a taskflow on a row: creating a draft instance, starting the instance, and
 * loading the row's cells and its form cells. Each of these has its own LiveData of Resource.
 * createDraft and startTaskflow post one repository result each. The two cell loads collect flows
 * and post every emission in turn.
 */
package app.tableview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.provider.model.BaseCellItem
import app.navigation.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.taskflow.TaskflowRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Each load call marks its LiveData loading, then fills it from viewModelScope, so work stops when
 * this ViewModel is cleared.
 */
class TaskflowStartViewModel(application: Application) : AndroidViewModel(application) {

    val startResult = MutableLiveData<Resource<String>>()

    val rowCells = MutableLiveData<Resource<List<BaseCellItem>>>()

    val formCells = MutableLiveData<Resource<List<BaseCellItem>>>()

    val draftResult = MutableLiveData<Resource<String>>()

    fun createDraft(workspaceId: String, tableId: String) {
        // Set synchronously so observers see loading before any posted result; setting value
        // requires the main thread.
        draftResult.value = Resource.loading()
        viewModelScope.launch {
            val operation = TaskflowRepository.createTaskflowInstanceDraft(workspaceId, tableId)
            draftResult.postValue(operation)
        }
    }

    fun loadFormCells(
        workspaceId: String,
        tableId: String,
        rowId: String,
        role: EntityRole,
        formSchemaIds: List<String>
    ) {
        formCells.value = Resource.loading()
        viewModelScope.launch {
            // catch sits before collect, so it handles only exceptions from the upstream flow: the
            // error is posted as a Resource and collection then ends.
            TaskflowRepository.observeRowFormCells(workspaceId, tableId, rowId, role, formSchemaIds)
                .catch {
                    formCells.postValue(Resource.error(it))
                }
                .collect {
                    formCells.postValue(it)
                }
        }
    }

    fun loadRowCells(
        workspaceId: String,
        tableId: String,
        rowId: String,
        role: EntityRole
    ) {
        rowCells.value = Resource.loading()
        // Each call starts a new collection without cancelling an earlier one, so repeated calls
        // can leave two flows posting to rowCells.
        viewModelScope.launch {
            TaskflowRepository.observeRowCells(workspaceId, tableId, rowId, role)
                .catch {
                    rowCells.postValue(Resource.error(it))
                }
                .collect {
                    rowCells.postValue(it)
                }
        }
    }

    fun startTaskflow(workspaceId: String, taskflowId: String, rowId: String) {
        startResult.value = Resource.loading()
        // Unlike createDraft, the repository call runs on Dispatchers.IO, so the result must be
        // delivered with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val operation = TaskflowRepository.startTaskflowInstance(workspaceId, taskflowId, rowId)
            startResult.postValue(operation)
        }
    }
}
