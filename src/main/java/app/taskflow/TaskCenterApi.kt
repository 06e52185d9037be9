/*
 * Fetches the current user's task-center tasks through the shared Apollo client and folds the
 * outcome into a Resource. A typed response gives the task list, mapped GraphQL errors give an
 * error result, and a thrown exception is logged and turned into an error result.
 */
package app.taskflow

import app.await.awaitResult
import app.navigation.Resource
import app.util.Logger
import account.UserCenter
import com.norlavik.android.app.graphql.task.GetTaskflowTaskCenterTasksQuery
import com.norlavik.android.app.graphql.type.GetTaskflowTaskCenterTasksInput
import table.ApolloClientHolder
import table.GraphqlErrorMapper

@OpenForTesting
object TaskCenterApi {
    suspend fun fetchTaskCenterTasks(taskId: String?):
            Resource<List<GetTaskflowTaskCenterTasksQuery.Task>> {
        val query = GetTaskflowTaskCenterTasksQuery(
            GetTaskflowTaskCenterTasksInput(UserCenter.instance.userId, taskId ?: "")
        )
        try {
            with(ApolloClientHolder.instance.query(query).awaitResult()) {

                val response =
                    data?.getTaskflowTaskCenterTasks?.asGetTaskflowTaskCenterTasksResponse
                // A typed response is returned even if errors are present as well.
                if (response != null) {
                    return response.tasks.toSuccess()
                }

                val errorResult = errors?.let {
                    GraphqlErrorMapper.toErrorResult<List<GetTaskflowTaskCenterTasksQuery.Task>>(
                        it
                    )
                }
                if (errorResult != null) {
                    return errorResult
                }
            }
            // Reached when there is no typed response and errors is null or maps to null, so
            // callers see loading rather than failure.
            return Resource.loading()
        } catch (e: Exception) {
            Logger.d("TaskCenterApi", e)
            return e.toErrorResult()
        }
    }
}
