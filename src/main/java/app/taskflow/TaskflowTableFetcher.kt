/*
 * Queries taskflow table data over GraphQL and emits a Resource of the table response to the
 * collector. It keeps the same order: data success first, then mapped GraphQL errors, then a
 * generic error code.
 */
package app.taskflow

import app.await.awaitResult
import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import kotlinx.coroutines.flow.FlowCollector
import table.ApolloClientHolder
import table.GraphqlErrorMapper

internal class TaskflowTableFetcher(
    private val query: GetTaskflowTableDataQuery,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse>>,
    ) {
        try {
            val response = ApolloClientHolder.clientLazy.query(query).awaitResult()
            // Data is taken only when the result resolves to the table response type; any other
            // type leaves it null and sends control to the error branches.
            val data = response.data
                ?.getTaskflowTableData
                ?.asTaskflowTableResponse
            if (data != null) {
                collector.emit(Resource.factory.success(data))
                return
            }

            val graphqlError = response.errors?.let { errors ->
                GraphqlErrorMapper.toErrorResult<GetTaskflowTableDataQuery.AsTaskflowTableResponse>(errors)
            }
            if (graphqlError != null) {
                collector.emit(graphqlError)
                return
            }

            collector.emit(Resource.factory.errorCode())
        } catch (error: Exception) {
            // Exceptions from the query or awaitResult are logged and emitted as an error Resource
            // instead of being rethrown.
            Logger.error("TaskRecordApi", error)
            collector.emit(Resource.factory.error(error))
        }
    }
}
