/*
 * Sends role-assignment and node-verification requests and publishes each outcome through its own
 * LiveData, setting a loading state synchronously before the coroutine's call.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AuthorizeApi
import app.navigation.Resource
import com.norlavik.android.app.provider.model.PresetRoleId
import kotlinx.coroutines.launch

class PresetRoleViewModel(application: Application) : AndroidViewModel(application) {
    val updateResult = MutableLiveData<Resource<String>>()

    fun assignRole(
        workspaceId: String,
        nodeId: String,
        roleId: PresetRoleId,
        desc: String
    ): Unit {
        updateResult.value = Resource.loading()
        viewModelScope.launch {
            updateResult.postValue(
                AuthorizeApi.initiateAccessRequest(workspaceId, nodeId, roleId.name,
                    desc)
            )
        }
    }

    val flagResult = MutableLiveData<Pair<Boolean, Resource<Int>>>()
    fun setNodeFlag(workspaceId: String, nodeId: String, flag: Boolean = true): Unit {
        // The flag is paired with both the loading and the final state so observers can tell which
        // setting a result belongs to; only workspaceId and nodeId reach verifyNode.
        flagResult.value = Pair(flag, Resource.loading())
        viewModelScope.launch {
            flagResult.postValue(
                Pair(
                    flag,
                    AuthorizeApi.verifyNode(workspaceId, nodeId)
                )
            )
        }
    }
}
