/*
 * Builds the cell items for a taskflow table from a fetched column result and a table-data
 * response. The first element of the column result's pair is passed as the start node id and the
 * second as the column list. Both results must succeed with data before the repository builds the
 * items.
 */
package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.TableColumn

internal object TaskflowCellsBuilder {
    suspend operator fun invoke(
        columnsResult: Resource<Pair<String, List<TableColumn>>>,
        responseResult: Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse>,
        role: EntityRole,
        workspaceId: String,
        viewId: String?
    ): Resource<List<BaseCellItem>> {
        return if (columnsResult.isSuccess && responseResult.isSuccess) {
            val taskflowFragment = columnsResult.data
            val tableResponse = responseResult.data
            if (taskflowFragment != null && tableResponse != null) {
                val items = TaskflowRepository.buildColumnItems(
                    asTaskflowResponse = tableResponse,
                    tableColumns = taskflowFragment.second,
                    startNodeId = taskflowFragment.first,
                    role = role,
                    workspaceId = workspaceId,
                    viewId = viewId,
                )
                Resource.success(items)
            } else {
                errorResponse()
            }
        } else if (columnsResult.isError && columnsResult.code != 0) {
            Resource.errorCode(columnsResult.code)
        } else if (responseResult.isError && responseResult.code != 0) {
            Resource.errorCode(responseResult.code)
        } else {
            errorResponse()
        }
    }

    private fun <T> errorResponse(): Resource<T> =
        Resource.genericError()
}
