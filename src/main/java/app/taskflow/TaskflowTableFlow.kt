/*
 * Runs one task-table GraphQL query and emits the outcome to the collector. On success it emits
 * the typed table response, and if the response carries errors it emits the mapped GraphQL error.
 * It emits loading when the response has neither, and an error result when the call throws.
 */
package app.taskflow

import app.await.awaitResult
import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import kotlinx.coroutines.flow.FlowCollector
import table.ApolloClientHolder
import table.GraphqlErrorMapper

@OpenForTesting
open class TaskflowTableFlow(
    private val query: GetTaskflowTableDataQuery
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse>>,
    ) {
        try {
            with(ApolloClientHolder.instance.query(query).awaitResult()) {
                // Null unless the response is of the table-response type, in which case the whole
                // typed object is wrapped as success.
                val data = data?.getTaskflowTableData?.asTaskflowTableResponse?.toSuccess()
                if (data != null) {
                    return collector.emit(data)
                }

                val errorResult = errors?.let { GraphqlErrorMapper.toErrorResult<GetTaskflowTableDataQuery.AsTaskflowTableResponse>(it) }
                if (errorResult != null) {
                    return collector.emit(errorResult)
                }
            }
            // Emitted only when neither data nor a mappable error was found, so consumers keep
            // waiting instead of failing.
            collector.emit(Resource.loading())
        } catch (e: Exception) {
            Logger.d("TaskApi", e)
            collector.emit(e.toErrorResult())
        }
    }
}
