/*
 * Holds the sharing state for one node screen: it loads the node's record from the local database,
 * calls the share endpoints and hands every outcome to observers through LiveData. Each network
 * action first sets a loading Resource with a direct value assignment, which LiveData only allows
 * on the main thread. It then posts the real result from an IO coroutine, so observers always see
 * loading before the outcome. accessMap and shareMethods are one map seen under two names.
 */
package app.node

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norlavik.android.app.provider.db.entity.NodeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.datacenter.DataCenterHandler
import app.database.DatabaseProvider
import app.util.Logger
import app.navigation.Resource
import app.api.ShareApi

class NodeViewModel(application: Application) : AndroidViewModel(application) {
  /**
   * shareMethods returns this same map, so an entry written through either name shows up under the
   * other. resetAccess is the only code here that fills it.
   */
  val accessMap: HashMap<String, String> = HashMap()
  // The share method chosen per table or view id (the dialogs read it as shareMethods).
  val shareMethods: HashMap<String, String> get() = accessMap
  /**
   * Stands apart from accessMap: updateShareMethod overwrites it, and nothing here writes it into
   * the map.
   */
  var visibility: String = "private"
  val nodeInfo: MutableLiveData<NodeEntity> = MutableLiveData()
  val savable: MutableLiveData<Boolean> = MutableLiveData()
  val disableShareResult: MutableLiveData<Resource<String>> = MutableLiveData()
  val shareResult: MutableLiveData<Resource<String>> = MutableLiveData()
  val savableShareState: MutableLiveData<Pair<Boolean, Resource<String>>> = MutableLiveData()

  fun updateShareMethod(shareMethod: String) {
    visibility = shareMethod
  }

  fun loadNodeInfo(workspaceId: String, nodeId: String) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val result = DatabaseProvider.getDatabase().nodeDao().findByWorkspaceAndId(workspaceId, nodeId)
        Logger.i(TAG, "loadNodeInfo result = $result")
        nodeInfo.postValue(result)
      } catch (e: java.lang.Exception) {
        Logger.e(TAG, e)
        // Posting null on failure still gives observers a value, so they must treat null as "not
        // found or failed to load".
        nodeInfo.postValue(null)
      }
    }
  }

  fun disableShare(shareId: String) {
    // Set synchronously so the loading state reaches observers before the coroutine posts its
    // result.
    disableShareResult.value = Resource.factory.isLoading()
    viewModelScope.launch(Dispatchers.IO) {
      val result = ShareApi.disableSharing(shareId)
      Logger.i(TAG, "disableShare result = $result")
      disableShareResult.postValue(result)
    }
  }

  fun shareDashboard(workspaceId: String, dashboardId: String) {
    // All five share calls report to shareResult, so if two overlap, whichever posts last is what
    // observers end up holding.
    shareResult.value = Resource.factory.isLoading()
    viewModelScope.launch(Dispatchers.IO) {
      val result = ShareApi.shareDashboard(workspaceId, dashboardId)
      Logger.i(TAG, "shareDashboard result = $result")
      shareResult.postValue(result)
    }
  }

  fun shareFolder(workspaceId: String, folderId: String) {
    shareResult.value = Resource.factory.isLoading()
    viewModelScope.launch(Dispatchers.IO) {
      val result = ShareApi.shareFolder(workspaceId, folderId)
      Logger.i(TAG, "shareFolder result = $result")
      shareResult.postValue(result)
    }
  }

  fun shareSyncTable(workspaceId: String, tableId: String) {
    shareResult.value = Resource.factory.isLoading()
    viewModelScope.launch(Dispatchers.IO) {
      val result = ShareApi.shareSyncTable(workspaceId, tableId)
      Logger.i(TAG, "shareSyncTable result = $result")
      shareResult.postValue(result)
    }
  }

  fun shareTable(workspaceId: String, tableId: String) {
    shareResult.value = Resource.factory.isLoading()
    viewModelScope.launch(Dispatchers.IO) {
      val result = ShareApi.shareTable(workspaceId, tableId)
      Logger.i(TAG, "shareTable result = $result")
      shareResult.postValue(result)
    }
  }

  fun shareView(workspaceId: String, tableId: String, viewId: String) {
    shareResult.value = Resource.factory.isLoading()
    viewModelScope.launch(Dispatchers.IO) {
      val result = ShareApi.shareView(workspaceId, tableId, viewId)
      Logger.i(TAG, "shareView result = $result")
      shareResult.postValue(result)
    }
  }

  /**
   * Drops every earlier entry first. For example, tableId "t1" with views "v1" and "v2" leaves
   * exactly {t1, v1, v2}, all "private", and a view id equal to tableId collapses into a single
   * key.
   */
  fun resetAccess(tableId: String, list: List<NodeEntity>) {
    accessMap.clear()
    accessMap[tableId] = "private"
    for (view in list) accessMap[view.id] = "private"
  }

  fun saveNode(entity: NodeEntity) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        DataCenterHandler.updateShare(node = entity)
        // The result is true only if updateShare returns without throwing, and false for any
        // Exception.
        savable.postValue(true)
      } catch (e: Exception) {
        Logger.e(TAG, e)
        savable.postValue(false)
      }
    }
  }

  fun updateSavable(shareId: String, savable: Boolean) {
    // The parameter shadows the savable field here. The pair carries the requested flag with both
    // the loading and the final Resource, so an observer knows which toggle each result belongs
    // to.
    savableShareState.value = Pair(savable, Resource.factory.isLoading())
    viewModelScope.launch(Dispatchers.IO) {
      val result = ShareApi.updateShareSaveable(shareId = shareId, saveable = savable)
      Logger.i(TAG, "updateSavable result = $result")
      savableShareState.postValue(Pair(savable, result))
    }
  }

  companion object {
    private const val TAG = "NodeViewModel"
  }
}
