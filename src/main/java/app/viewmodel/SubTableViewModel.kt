/*
 * Runs three table lookups in viewModelScope and publishes each result through its own LiveData.
 * loadColumns and submitRows set their state to loading before the call, then publish the Resource
 * the API returns. resolveForeignColumnName writes the resolved name into the given cell item and
 * reports it together with the caller's index.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.SubTableApi
import app.api.TableApi
import app.navigation.Resource
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.TableColumn
import kotlinx.coroutines.launch

class SubTableViewModel(application: Application) : AndroidViewModel(application) {

    val columnsState = MutableLiveData<Resource<Pair<EntityRole, MutableList<TableColumn>>>>()

    val foreignOptionsState = MutableLiveData<Resource<Pair<String, Map<String, String>>>>()

    val foreignNameResult = MutableLiveData<Pair<Int, String>>()

    fun loadColumns(workspaceId: String, tableId: String) {
        // Setting value directly needs the main thread, so loadColumns must be called from it.
        columnsState.value = Resource.loading()
        viewModelScope.launch {
            val result = TableApi.querySubTableColumns(workspaceId, tableId)
            columnsState.postValue(result)
        }
    }

    fun submitRows(data: SubTableCellItem, rowIds: List<String>) {
        foreignOptionsState.value = Resource.loading()
        viewModelScope.launch {
            val result = SubTableApi.fetchForeignRecordNames(data, rowIds)
            foreignOptionsState.value = result
        }
    }

    fun resolveForeignColumnName(data: SubTableCellItem, index: Int) {
        // The three foreign ids are read from the cell's option once, before the coroutine starts.
        val wsId = data.option.foreignWorkspaceId
        val tId = data.option.foreignTableId
        val cId = data.option.subTableBatchAddForeignColumnId
        viewModelScope.launch {
            val res = SubTableApi.fetchColumnName(wsId, tId, cId)
            // Falls back to the default label when the lookup fails or returns nothing
            var name = BaseApplication.application.getString(R.string.file_tuple_add_sub_record)
            // Both branches store the name on data.option, so the item is already updated when
            // observers are notified.
            if (res.isError) {
                data.option.subTableBatchAddForeignColumnName = name
            } else {
                name = if (!TextUtils.isEmpty(res.data)) res.data!! else name
                data.option.subTableBatchAddForeignColumnName = name
            }
            // The index lets the observer match the name to the item that asked, e.g. index 3
            // gives Pair(3, name).
            foreignNameResult.value = Pair(index, data.option.subTableBatchAddForeignColumnName)
        }
    }
}
