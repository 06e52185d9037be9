/*
 * Fetches one taskflow instance through a GraphQL query and emits the result to the given flow
 * collector as a Resource. A response carrying the instance fragment emits success even if errors
 * came with it. Otherwise mapped GraphQL errors, then a generic error code, are tried in that
 * order.
 */
package app.taskflow

import app.await.awaitResult
import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.fragment.TaskflowInstance
import com.norlavik.android.app.graphql.task.GetTaskflowInstanceQuery
import kotlinx.coroutines.flow.FlowCollector
import table.ApolloClientHolder
import table.GraphqlErrorMapper

internal class TaskflowInstanceFetcher(
    private val query: GetTaskflowInstanceQuery,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Resource<TaskflowInstance>>,
    ) {
        try {
            val response = ApolloClientHolder.clientLazy.query(query).awaitResult()
            val data = response.data
                ?.getTaskflowInstance
                ?.asGetTaskflowInstanceResponse
                ?.fragments
                ?.taskflowInstance
            if (data != null) {
                collector.emit(Resource.factory.success(data))
                return
            }

            val graphqlError = response.errors?.let { errors ->
                GraphqlErrorMapper.toErrorResult<TaskflowInstance>(errors)
            }
            // When the errors list is absent or the mapper yields null, control reaches the
            // generic errorCode emission.
            if (graphqlError != null) {
                collector.emit(graphqlError)
                return
            }

            collector.emit(Resource.factory.errorCode())
        } catch (error: Exception) {
            Logger.error("TaskRecordApi", error)
            collector.emit(Resource.factory.error(error))
        }
    }
}
