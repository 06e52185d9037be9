/*
 * Builds a table detail from a table-data response and a taskflow fragment, and fetches preview
 * instances for the taskflow between the two steps. The network call runs only when both inputs
 * succeed with data; the repository builder then combines everything. Failures become an error
 * code from the first input that failed, or a generic error.
 */
package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.provider.model.TableCache
import com.norlavik.android.app.provider.model.TableDetailData

internal object TableDetailLoader {
    suspend fun invoke(
        tableResponse: Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse>,
        taskflowFragment: Resource<TaskflowFragment>,
        workspaceId: String,
        tableCache: TableCache?,
        tableId: String,
        viewId: String?,
        alwayFetchCustomer: Boolean,
        forceRefresh: Boolean
    ): Resource<TableDetailData> {
        return if (tableResponse.isSuccess && taskflowFragment.isSuccess) {
            val tableResponse = tableResponse.data
            val taskflowNode = taskflowFragment.data
            if (tableResponse != null && taskflowNode != null) {
                // Suspends on the preview-instance fetch, keyed by the taskflow node's id. Its
                // data goes to the builder as the last argument.
                val instance = TaskflowRepository.fetchPreviewInstances(
                    workspaceId = workspaceId,
                    taskflowId = taskflowNode.id,
                )
                if (instance.isSuccess) {
                    // A successful fetch with null data still returns a generic error.
                    instance.data?.let { assistantData ->
                        Resource.factory.success(
                            TaskflowRepository.buildTableDetail(
                                tableResponse,
                                taskflowNode,
                                tableCache,
                                tableId,
                                viewId,
                                workspaceId,
                                alwayFetchCustomer,
                                forceRefresh,
                                assistantData
                            )
                        )
                    } ?: errorResponse()
                } else if (instance.isError) {
                    Resource.factory.errorCode(instance.code)
                } else {
                    errorResponse()
                }
            } else {
                errorResponse()
            }
        } else if (tableResponse.isError && tableResponse.code != 0) {
            Resource.factory.errorCode(tableResponse.code)
        } else if (taskflowFragment.isError && taskflowFragment.code != 0) {
            Resource.factory.errorCode(taskflowFragment.code)
        } else {
            errorResponse()
        }
    }

    private fun <T> errorResponse(): Resource<T> =
        Resource.factory.genericError()
}
