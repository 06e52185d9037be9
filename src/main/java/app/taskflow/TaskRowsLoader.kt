/*
 * Turns a loaded task form and task-table data into a flat list of cell items for one role,
 * workspace and taskflow. Cells are built only when both inputs succeed with data, the form has a
 * row and at least one section. Otherwise the first nonzero error code is returned, form before
 * table, or else loading.
 */
package app.taskflow

import app.navigation.Resource
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.TableColumn
import com.norlavik.android.app.provider.model.TaskFormData

@OpenForTesting
open class TaskRowsLoader(
    private val role: EntityRole,
    private val workspaceId: String,
    private val taskflowId: String
) {
    operator fun invoke(
        formDataResource: Resource<TaskFormData>,
        taskTableDataResource: Resource<Pair<String, List<TableColumn>>>
    ): Resource<List<BaseCellItem>> {
        if (formDataResource.isSuccess && taskTableDataResource.isSuccess) {
            val formData = formDataResource.data
            val taskTableData = taskTableDataResource.data
            val row = formData?.row
            // An empty section list also counts as loading, so cells are never built from a form
            // with no sections.
            if (formData == null || taskTableData == null || row == null || formData.sections.isEmpty()) {
                return Resource.loading()
            }
            // The pair's second element is passed as the columns and its first element right after
            // it, in the builder's parameter order.
            val cells = TaskflowRepository.buildSectionItems(
                row, formData.sections, role, workspaceId, taskTableData.second, taskTableData.first,
                taskflowId
            )
            return cells.toSuccess()
        }

        if (formDataResource.isError && formDataResource.code != 0) {
            return formDataResource.code.toErrorResult()
        }

        if (taskTableDataResource.isError && taskTableDataResource.code != 0) {
            return taskTableDataResource.code.toErrorResult()
        }

        return Resource.loading()
    }
}
