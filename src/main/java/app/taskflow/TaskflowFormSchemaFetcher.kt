/*
 * Runs one GraphQL query for taskflow form schemas and reports the outcome to a flow collector as
 * a Resource of sections. Usable data wins over any GraphQL errors in the same response. Without
 * it, mapped GraphQL errors are emitted, and failing those a generic error code. Thrown exceptions
 * are logged and emitted as errors.
 */
package app.taskflow

import app.await.awaitResult
import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery
import com.norlavik.android.app.provider.model.TaskflowSection
import kotlinx.coroutines.flow.FlowCollector
import table.ApolloClientHolder
import table.GraphqlErrorMapper

internal class TaskflowFormSchemaFetcher(
    private val query: GetTaskflowFormSchemasQuery,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Resource<List<TaskflowSection>>>,
    ) {
        try {
            val response = ApolloClientHolder.clientLazy.query(query).awaitResult()
            // Only the first schema is used, and one with an empty sections list counts as no
            // data, so it falls through to the error paths.
            val data = response.data
                ?.getTaskflowFormSchemas
                ?.asGetTaskflowFormSchemasResponse
                ?.schemas
                ?.firstOrNull()
                ?.takeIf { it.sections.isNotEmpty() }

            if (data != null) {
                val sections = arrayListOf<TaskflowSection>()
                TaskflowRepository.appendSections(data, sections)
                collector.emit(Resource.factory.success(sections))
                return
            }

            val graphqlError = response.errors?.let { errors ->
                GraphqlErrorMapper.toErrorResult<List<TaskflowSection>>(errors)
            }
            // A null here, from either no errors list or the mapper returning null, leads to the
            // generic error code below.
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
