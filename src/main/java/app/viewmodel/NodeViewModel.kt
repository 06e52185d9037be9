package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.TableApi
import app.datacenter.DataCenterHandler
import app.navigation.Resource
import com.norlavik.android.app.provider.db.entity.NodeEntity
import kotlinx.coroutines.launch

/**
 * Each call sets its field to loading, then posts exactly one success or error when the coroutine
 * ends. Overlapping calls on one field post results in completion order.
 */
class NodeViewModel(application: Application) : AndroidViewModel(application) {
    val nodeData = MutableLiveData<Resource<NodeEntity>>()
    val nodeDetail = MutableLiveData<Resource<NodeEntity>>()
    val idResult = MutableLiveData<Resource<String>>()
    fun createNode(workspaceId: String, tableId: String) {
        // Assigning value directly requires the main thread. Because the result goes through
        // postValue afterwards, it always lands after this loading state.
        idResult.value = Resource.loading()
        viewModelScope.launch {
            try {
                val id = TableApi.addRow(workspaceId, tableId, "")
                idResult.postValue(id)
            } catch (e: Exception) {
                idResult.postValue(Resource.error(e))
            }
        }
    }

    fun loadNodeDetail(id: String) {
        nodeDetail.value = Resource.loading()
        viewModelScope.launch {
            try {
                val node = DataCenterHandler.cancelFavor(id)
                nodeDetail.postValue(Resource.success(node))
            } catch (e: Exception) {
                nodeDetail.postValue(Resource.error(e))
            }
        }
    }

    fun loadNodeData(id: String) {
        nodeData.value = Resource.loading()
        viewModelScope.launch {
            try {
                val node = DataCenterHandler.setFavor(id)
                nodeData.postValue(Resource.success(node))
            } catch (e: Exception) {
                nodeData.postValue(Resource.error(e))
            }
        }
    }
}
