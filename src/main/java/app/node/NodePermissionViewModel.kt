/*
 * Loads a node's permission info for a workspace into permissionState. The loading state is set
 * synchronously, because .value must be set on the main thread. The API result, already wrapped as
 * a Resource, is then posted from a viewModelScope coroutine.
 */
package app.node

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.PermissionApi
import app.navigation.Resource
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import kotlinx.coroutines.launch

class NodePermissionViewModel(application: Application) :
    AndroidViewModel(application) {

    val permissionState = MutableLiveData<Resource<NodeAllPermissionInfo>>()

    fun loadPermissions(workspaceId: String, nodeId: String) {
        permissionState.value = Resource.loading()
        viewModelScope.launch {
            permissionState.postValue(PermissionApi.fetchPermissionInfo(workspaceId, nodeId))
        }
    }

    companion object
}
