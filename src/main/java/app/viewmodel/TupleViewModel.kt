/*
 * Loads cell items for a set of rows and runs single-cell remove and update calls, publishing each
 * outcome as a Resource in LiveData. Each call sets a loading value at once, then posts the result
 * from a coroutine in viewModelScope, which is cancelled when the ViewModel is cleared. Remove and
 * update share mutationResult, so with overlapping calls the last value posted wins.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.TupleApi
import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.graphql.type.RemoveCellInput
import com.norlavik.android.app.graphql.type.UpdateCellInput
import com.norlavik.android.app.provider.model.CellItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Observes cell tuples for a set of rows and provides mutation helpers.
 */
class TupleViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    val cellItems = MutableLiveData<Resource<CellItemData>>()
    val mutationResult = MutableLiveData<Resource<String>>()
    val widgetState = MutableLiveData<PageState>()

    fun loadCells(
        workspaceId: String,
        tableId: String,
        rowIds: List<String>,
        isSymmetric: Boolean,
        symmetricColumnId: String,
    ) {
        // Assigned directly, not posted, so this must run on the main thread.
        cellItems.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Each flow emission replaces cellItems, and isSymmetric is passed on as
                // hideColumns. Errors inside the flow become an error Resource through catch, and
                // the outer try handles the rest.
                TupleApi.observeCellItems(
                    workspaceId = workspaceId,
                    tableId = tableId,
                    rowIds = rowIds,
                    hideColumns = isSymmetric,
                    symmetricColumnId = symmetricColumnId,
                ).catch { ex ->
                    cellItems.postValue(Resource.error(ex))
                }.collect { items ->
                    cellItems.postValue(items)
                }
            } catch (e: Exception) {
                Logger.d("TupleViewModel", e)
                cellItems.postValue(Resource.error(e))
            }
        }
    }

    fun removeCell(removeCellInput: RemoveCellInput) {
        mutationResult.value = Resource.loading()
        viewModelScope.launch {
            // The returned Resource, success or error, is posted unchanged.
            val result = TupleApi.removeCell(removeCellInput)
            mutationResult.postValue(result)
        }
    }

    fun updateCell(updateCellInput: UpdateCellInput) {
        mutationResult.value = Resource.loading()
        viewModelScope.launch {
            val result = TupleApi.updateCell(updateCellInput)
            mutationResult.postValue(result)
        }
    }
}
