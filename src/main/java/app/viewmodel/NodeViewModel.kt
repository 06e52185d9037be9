/*
 * Exposes three node actions, adding a table row and setting or clearing a favorite, each reported
 * through a LiveData that moves from loading to success or error. Every method sets loading
 * synchronously with value, so it must be called on the main thread. It then runs the call in
 * viewModelScope, which cancels the work when the ViewModel is cleared, and posts the outcome.
 */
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

class NodeViewModel(application: Application) : AndroidViewModel(application) {
    val setFavorResult = MutableLiveData<Resource<NodeEntity>>()
    val cancelFavorResult = MutableLiveData<Resource<NodeEntity>>()
    val addRowResult = MutableLiveData<Resource<String>>()
    fun addRow(workspaceId: String, tableId: String) {
        addRowResult.value = Resource.loading()
        viewModelScope.launch {
            try {
                // The result is posted unchanged, so TableApi.addRow already returns a
                // Resource<String> rather than a bare id.
                val id = TableApi.addRow(workspaceId, tableId, "")
                addRowResult.postValue(id)
            } catch (e: Exception) {
                addRowResult.postValue(Resource.error(e))
            }
        }
    }

    fun cancelFavor(id: String) {
        cancelFavorResult.value = Resource.loading()
        viewModelScope.launch {
            try {
                // The returned node is wrapped in Resource.success; any Exception thrown is posted
                // as Resource.error instead.
                val node = DataCenterHandler.cancelFavor(id)
                cancelFavorResult.postValue(Resource.success(node))
            } catch (e: Exception) {
                cancelFavorResult.postValue(Resource.error(e))
            }
        }
    }

    fun setFavor(id: String) {
        setFavorResult.value = Resource.loading()
        viewModelScope.launch {
            try {
                val node = DataCenterHandler.setFavor(id)
                setFavorResult.postValue(Resource.success(node))
            } catch (e: Exception) {
                setFavorResult.postValue(Resource.error(e))
            }
        }
    }
}
