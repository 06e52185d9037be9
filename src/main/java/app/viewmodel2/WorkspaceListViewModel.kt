/*
 * Shows the workspace list and handles leaving or deleting a workspace. One listener is registered
 * with WorkspaceCenter at construction and unregistered in onCleared; it turns list callbacks into
 * Resources on workspaceList. loadWorkspaces posts loading and asks WorkspaceDataCenter to fetch
 * with that same listener. Leave and delete run in viewModelScope and post their results on
 * workspaceInfo and deleteResult.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.UserCenter
import app.navigation.Resource
import app.scene.WorkspaceDataCenter
import app.util.Logger
import com.norlavik.android.app.graphql.workspace.GetWorkSpacesListQuery
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import kotlinx.coroutines.launch

class WorkspaceListViewModel(context: Application) : AndroidViewModel(context) {

    val workspaceList = MutableLiveData<Resource<List<GetWorkSpacesListQuery.Workspace>>>()
    /**
     * This same object is registered with the center and passed to each fetch, so both routes feed
     * workspaceList.
     */
    private var workspaceListener = object : WorkspaceCenter.WorkSpaceListener {

        // postValue is used here, as these callbacks come on the network thread.
        override fun onListSuccess(list: List<GetWorkSpacesListQuery.Workspace>) {
            workspaceList.postValue(Resource.success(list))
        }

        override fun onListFailure(code: Int) {
            // Failures carry only a numeric code, which is wrapped with errorCode.
            workspaceList.postValue(Resource.errorCode(code))
        }
    }

    val deleteResult = MutableLiveData<Resource<Pair<Boolean, String>>>()

    val workspaceInfo = MutableLiveData<Resource<String>>()

    init {
        WorkspaceCenter.INSTANCE.registerListener(workspaceListener)
    }

    override fun onCleared() {
        super.onCleared()

        // Unregistering ensures WorkspaceCenter no longer calls into this cleared view model.
        WorkspaceCenter.INSTANCE.unRegisterListener(workspaceListener)
    }

    fun loadWorkspaces(deleteWorkspaceId: String = "") {
        workspaceList.postValue(Resource.loading())
        Logger.i("DataCenterHandler", "getWorkspaceList WorkspaceCenter.updateWorkspaces")

        // Results come back through the listener, not a return value.
        WorkspaceDataCenter.fetchWorkspaceListOnly(workspaceListener, deleteWorkspaceId)
    }

    fun loadWorkspaceInfo(workspaceId: String) {
        workspaceInfo.postValue(Resource.loading())
        viewModelScope.launch {
            // This leaves the workspace on behalf of the signed-in user's id and posts the
            // returned Resource on workspaceInfo.
            workspaceInfo.postValue(
                WorkspaceDataCenter.leaveWorkspace(workspaceId, UserCenter.getInstanceLazy().userId)
            )
        }
    }

    fun deleteWorkspace(workspaceId: String) {
        deleteResult.postValue(Resource.loading())
        viewModelScope.launch {
            deleteResult.postValue(
                WorkspaceDataCenter.removeWorkspace(workspaceId)
            )
        }
    }
}
