/*
 * Runs a taskflow query and reports the outcome to the given collector as a Resource. The outcome
 * is one of: the taskflow fragment id paired with the columns that buildColumns makes from that
 * fragment, a mapped GraphQL error, a generic error, or the caught exception.
 */
package app.taskflow

import app.await.awaitResult
import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.task.GetTaskflowQuery
import com.norlavik.android.app.provider.model.TableColumn
import kotlinx.coroutines.flow.FlowCollector
import table.ApolloClientHolder
import table.GraphqlErrorMapper

internal object TaskflowFetchFlow {
    suspend operator fun invoke(
        query: GetTaskflowQuery,
        collector: FlowCollector<Resource<Pair<String, List<TableColumn>>>>
    ) {
        // Any exception in this block, including one thrown by the awaited query or by emit, is
        // logged and emitted as an error resource.
        try {
            val response =
                awaitResult(ApolloClientHolder.instance.getClientLazy().query(query))
            val taskflowNode = response.data?.getTaskflow?.asTaskflow
            if (taskflowNode != null) {
                collector.emit(
                    Resource.success(
                        Pair(
                            taskflowNode.fragments.taskflowFragment.id,
                            TaskflowRepository.buildColumns(
                                taskflowNode.fragments.taskflowFragment
                            )
                        )
                    )
                )
            } else {
                // With no taskflow node, the GraphQL errors are mapped to a result. A generic
                // error is emitted instead when the errors are null or the mapper returns null.
                response.errors?.let { errors ->
                    GraphqlErrorMapper.instance.toErrorResult<Pair<String, List<TableColumn>>>(errors)
                }?.let { collector.emit(it) } ?: collector.emit(Resource.genericError())
            }
        } catch (e: Exception) {
            Logger.d("TaskApi", e)
            collector.emit(Resource.error(e))
        }
    }
}
