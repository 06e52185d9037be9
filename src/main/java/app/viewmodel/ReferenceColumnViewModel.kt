/*
 * Loads the display names of the rows that a reference column can point to, one page at a time,
 * and reports loading, data or an error through columnLiveData. The caller's table permission
 * decides the source. With row-view permission, the rows come through the first view found among
 * the table's sub-nodes. Without it, they come through the foreign-row endpoint.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.PermissionApi
import app.api.TupleApi
import app.database.DatabaseProvider
import app.navigation.Resource
import app.widget.PageIterator
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.model.ReferenceTypeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReferenceColumnViewModel(application: Application) : AndroidViewModel(application) {
    val columnLiveData = MutableLiveData<Resource<List<ReferenceTypeData>>>()

    /**
     * The loading state is set synchronously, so this must be called on the main thread; every
     * later result is posted from the IO coroutine.
     */
    fun loadReferences(workspaceId: String, tableId: String, columnId: String, pageIterator: PageIterator) {
        columnLiveData.setValue(Resource.loading())

        viewModelScope.launch(Dispatchers.IO) {
            val resource = PermissionApi.fetchPermissionInfo(workspaceId, tableId)
            if (resource.isSuccess) {
                resource.data?.let {
                    val permission = it.permission
                    // Without row view permission the rows are loaded through the foreign table
                    if (permission != null && permission.viewRow) {
                        val masterNode = DatabaseProvider.database.nodeDao().findByWorkspaceAndId(workspaceId, tableId)
                        if (masterNode != null) {
                            // The first sub-node of type VIEW, in the order the query returns
                            // them, supplies the view id for fetchRowNames.
                            val subNodes = DatabaseProvider.database.nodeDao().findByWorkspaceAndIds(workspaceId, masterNode.subNodes)
                            for (node in subNodes) {
                                if (node.type == NodeOutputType.VIEW) {
                                    columnLiveData.postValue(TupleApi.fetchRowNames(workspaceId, tableId, columnId, node.id, pageIterator))
                                    return@launch
                                }
                            }
                        }
                        // Reached when the table node is missing locally or has no view sub-node.
                        columnLiveData.postValue(Resource.errorCode())
                        return@launch
                    }
                    columnLiveData.postValue(TupleApi.fetchForeignRowNames(workspaceId, tableId, columnId, pageIterator))
                    return@launch
                }
                // A successful response without data counts as an error with no code.
                columnLiveData.postValue(Resource.errorCode())
            } else {
                // The failed response's code is passed on to the observers.
                columnLiveData.postValue(Resource.errorCode(resource.code))
            }
        }
    }

    companion object
}
