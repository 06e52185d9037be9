/*
 * Runs one taskflow GraphQL query and emits the outcome to the collector. On success it emits the
 * taskflow fragment, and if the response carries errors it emits the mapped GraphQL error. It
 * emits loading when the response has neither, and an error result built from any thrown
 * exception.
 */
package app.taskflow

import app.await.awaitResult
import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.task.GetTaskflowQuery
import kotlinx.coroutines.flow.FlowCollector
import table.ApolloClientHolder
import table.GraphqlErrorMapper

@OpenForTesting
open class TaskflowFlow(
    private val query: GetTaskflowQuery
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<TaskflowFragment>>) {
        try {
            with(ApolloClientHolder.instance.query(query).awaitResult()) {
                // The safe-call chain yields null if any link is missing, including a response
                // that is not a Taskflow.
                val data = data?.getTaskflow?.asTaskflow?.fragments?.taskflowFragment?.toSuccess()
                if (data != null) {
                    // Returning here ends invoke, so the loading fallback below is not emitted as
                    // a second value.
                    return collector.emit(data)
                }

                val errorResult = errors?.let { GraphqlErrorMapper.toErrorResult<TaskflowFragment>(it) }
                if (errorResult != null) {
                    return collector.emit(errorResult)
                }
            }

            // Reached when there is no fragment and errors is null or maps to null.
            collector.emit(Resource.loading())
        } catch (e: Exception) {
            Logger.d("TaskApi", e)
            collector.emit(e.toErrorResult())
        }
    }
}
