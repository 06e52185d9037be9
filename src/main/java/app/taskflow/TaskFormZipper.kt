/*
 * Merges a sections resource and a table-row resource into one TaskFormData resource. It succeeds
 * only when both inputs succeed with data. Otherwise it returns the first nonzero error code,
 * checking sections before the row, and falls back to loading.
 */
package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.provider.model.TaskFormData
import com.norlavik.android.app.provider.model.TaskflowSection

@OpenForTesting
object TaskFormZipper {
    suspend operator fun invoke(
        sectionResource: Resource<List<TaskflowSection>>,
        rowResource: Resource<GetTaskflowTableDataQuery.AsTaskflowTableResponse>,
    ): Resource<TaskFormData> {
        if (sectionResource.isSuccess && rowResource.isSuccess) {
            val localSection = sectionResource.data
            val localRow = rowResource.data
            // A success without data is treated as still loading, not as an error.
            if (localSection == null || localRow == null) {
                return Resource.loading()
            }

            return TaskFormData()
                .apply {
                    this.row = localRow
                    this.sections.addAll(localSection)
                }.toSuccess()
        }

        // An error with code 0 is skipped: for example, a sections error with code 0 and a row
        // error with code 5 returns code 5.
        if (sectionResource.isError && sectionResource.code != 0) {
            return sectionResource.code.toErrorResult()
        }

        if (rowResource.isError && rowResource.code != 0) {
            return rowResource.code.toErrorResult()
        }

        return Resource.loading()
    }
}
