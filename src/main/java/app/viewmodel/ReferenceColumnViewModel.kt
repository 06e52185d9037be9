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
import qe.g_2
import qe.w0_2

class ReferenceColumnViewModel(application: Application) : AndroidViewModel(application) {
    val columnLiveData = MutableLiveData<Resource<List<ReferenceTypeData>>>()

    /**
     * Sends loading first, then exactly one result or error.
     */
    fun loadReferences(workspaceId: String, tableId: String, columnId: String, pageIterator: PageIterator) {
        columnLiveData.m(Resource.loading())

        g_2.b(viewModelScope, w0_2.b()) {
            val resource = PermissionApi.fetchPermissionInfo(workspaceId, tableId)
            if (resource.isSuccess) {
                resource.data?.let {
                    val permission = it.permission
                    // Without row view permission the rows are loaded through the foreign table
                    if (permission != null && permission.viewRow) {
                        // Rows are read through the first VIEW among the table's sub-nodes. It is
                        // an error if the table is not stored locally or has no view.
                        val masterNode = DatabaseProvider.database.nodeDao().getByKey(workspaceId, tableId)
                        if (masterNode != null) {
                            val subNodes = DatabaseProvider.database.nodeDao().getByKeys(workspaceId, masterNode.subNodes)
                            for (node in subNodes) {
                                if (node.type == NodeOutputType.VIEW) {
                                    columnLiveData.j(TupleApi.fetchRowNames(workspaceId, tableId, columnId, node.id, pageIterator))
                                    return@b
                                }
                            }
                        }
                        columnLiveData.j(Resource.error())
                        return@b
                    }
                    columnLiveData.j(TupleApi.fetchForeignRowNames(workspaceId, tableId, columnId, pageIterator))
                    return@b
                }
                // The permission call succeeded but returned no data.
                columnLiveData.j(Resource.error())
            } else {
                // A failed permission call passes its code through.
                columnLiveData.j(Resource.errorCode(resource.code))
            }
        }
    }

    companion object
}
