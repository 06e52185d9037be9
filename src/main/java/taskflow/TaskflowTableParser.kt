package taskflow

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.provider.model.FileColumnData
import com.norlavik.android.app.provider.model.TableColumn
import table.TableDataHelper

/**
 * Column models and row orders of a task flow table's view (the one with [viewId]), as
 * TableDataHelper.refilterRows reads them. Same rules as app.taskflow.TaskflowRepository.filterViewColumns.
 */
object TaskflowTableParser {

    fun parseTaskflowViews(views: List<GetTaskflowTableDataQuery.View?>, columns: List<TableColumn?>, viewId: String): Pair<List<FileColumnData>, Map<String, Double>> {
        val rowOrders = mutableMapOf<String, Double>()
        val view = views.find { it?.id == viewId } ?: return Pair(ArrayList(), rowOrders)
        view.rows.forEach { rowOrders[it?.id ?: ""] = it?.order ?: 0.0 }
        val result = view.columns.filter {
            when (view.type) {
                ViewType.GRID -> it?.isHidden != true
                ViewType.KANBAN -> it?.isHiddenInKanban != true
                ViewType.GALLERY -> it?.isHiddenInGallery != true
                else -> true
            }
        }.mapNotNull { viewColumn ->
            val column = columns.find { it?.id == viewColumn?.id } ?: return@mapNotNull null
            val model = FileColumnData()
            model.columnId = viewColumn?.id ?: ""
            model.order = viewColumn?.order ?: 0.0
            model.isHidden = viewColumn?.isHidden ?: false
            model.isHiddenInKanBan = viewColumn?.isHiddenInKanban ?: false
            model.isHiddenInGallery = viewColumn?.isHiddenInGallery ?: false
            model.type = column.type
            model.name = column.name
            model.access = ColumnAccessPermission.safeValueOf(column.access)
            model.sourceTableId = column.sourceTableId
            TableDataHelper.fillColumnOptions(model, column.type, column.typeOptions as? Map<String, Any?>)
        }
        return Pair(result, rowOrders)
    }
}
