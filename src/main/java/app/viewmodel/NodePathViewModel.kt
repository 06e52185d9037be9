/*
 * Handles deletion of a target node by checking whether it lies on the ancestor path of the node
 * being viewed, then removing it. checkNodeInPath walks the parent chain on the IO dispatcher. It
 * deletes the target through DataCenterHandler on the main thread when the workspace is current,
 * or straight from the database otherwise. Results are reported through two LiveData flags.
 */
package app.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NodePathViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set to true when the target is nodeId or one of its ancestors; nothing in this class sets it
     * to false.
     */
    val parentInPath = MutableLiveData<Boolean>()
    val selfInPath = MutableLiveData<Boolean>()
    fun checkNodeInPath(targetId: String?, workspaceId: String, nodeId: String) {
        // A null or empty targetId posts false and returns before any lookup or delete.
        if (TextUtils.isEmpty(targetId)) {
            selfInPath.postValue(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Collect the node and all of its ancestors
            val pathNodeList = ArrayList<String>()
            var id: String = nodeId
            // The walk ends at a null or empty parentId or at an id with no row in this workspace,
            // keeping that id. Example: C→B→A with A's parent null gives [C, B, A].
            while (!TextUtils.isEmpty(id)) {
                pathNodeList.add(id)
                val nodeEntity = DatabaseProvider.getDatabase().nodeDao().findByWorkspaceAndId(workspaceId, id)
                if (nodeEntity == null) {
                    break
                } else {
                    id = nodeEntity.parentId ?: ""
                }
            }

            val set = ArrayList<String>()
            // The early return guarantees targetId is non-empty here.
            set.add(targetId!!)
            if (WorkspaceCenter.INSTANCE.curWorkspaceId == workspaceId) {
                withContext(Dispatchers.Main) {
                    //如果自身被删了
                    if (targetId == nodeId) {
                        selfInPath.value = true
                    }
                    DataCenterHandler.deleteNode(targetId)
                    // pathNodeList contains nodeId itself, so deleting the viewed node also sets
                    // parentInPath.
                    if (pathNodeList.contains(targetId)) {
                        parentInPath.value = true
                    }
                }
            } else {
                // selfInPath is not set in this branch, even when targetId equals nodeId.
                DatabaseProvider.getDatabase().nodeDao().deleteByIds(set)
                if (pathNodeList.contains(targetId)) {
                    parentInPath.postValue(true)
                }
            }
        }
    }
}
