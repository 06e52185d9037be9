/*
 * Runs a task query through the shared Apollo client each time the returned cold flow is
 * collected. Each collection emits exactly one Resource and then completes. Checks run in order: a
 * task response means success, and a task error whose message matches the app's not-found string
 * means unavailable. GraphQL errors are then mapped by GraphqlErrorMapper, and loading is the
 * fallback. Exceptions are logged and emitted as an error resource.
 */
package app.taskflow

import app.navigation.Resource
import app.await.awaitResult
import app.util.Logger
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery
import com.norlavik.android.app.provider.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import table.ApolloClientHolder
import table.GraphqlErrorMapper

internal fun fetchTaskflowTask(
    query: GetTaskflowTaskQuery
): Flow<Resource<GetTaskflowTaskQuery.AsGetTaskflowTaskResponse>> {
    return flow {
        try {
            val response = ApolloClientHolder.getLazy().query(query).awaitResult()
            if (response.data != null) {
                val data = response.data
                if (data?.getTaskflowTask?.asGetTaskflowTaskResponse != null) {
                    emit(Resource.success(data.getTaskflowTask.asGetTaskflowTaskResponse!!))
                    return@flow
                }
                if (data?.getTaskflowTask?.asGetTaskflowTaskError != null) {
                    // This is a plain string equality check against the app's resource text. Any
                    // other error message skips this branch and reaches the errors check.
                    if (data.getTaskflowTask?.asGetTaskflowTaskError?.message == BaseApplication.getInstance()
                            .getString(R.string.taskflow_task_unfound_error)
                    ) {
                        emit(Resource.errorCode(R.string.task_unavailable_error))
                        return@flow
                    }
                }
            }
            // Reached also when data is present but carries no known task error
            if (response.errors != null) {
                // The mapper may return null for these errors, in which case loading is emitted
                // below.
                val errorResource: Resource<GetTaskflowTaskQuery.AsGetTaskflowTaskResponse>? =
                    GraphqlErrorMapper.toErrorResult(response.errors!!)
                if (errorResource != null) {
                    emit(errorResource)
                    return@flow
                }
            }
            // This is reached when there is neither a known result nor a mappable error.
            emit(Resource.loading())
        } catch (e: Exception) {
            Logger.d("TaskRecordApi", e)
            emit(Resource.error(e))
        }
    }
}
