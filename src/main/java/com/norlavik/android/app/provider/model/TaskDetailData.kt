/*
 * Mutable state for one task detail screen. It pairs ids, role and view settings with instance,
 * config and response fields of the same types that TaskDetailDTO carries. Ids start as empty
 * strings, role as VIEWER and task type as APPROVE, so unset data reads as a viewer's approve
 * task.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.fragment.TaskflowInstance
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.graphql.type.TaskflowViewType

class TaskDetailData {
    var role: EntityRole = EntityRole.VIEWER
    var permissionInfo: NodeAllPermissionInfo = NodeAllPermissionInfo()
    var taskType = TaskflowTaskType.APPROVE
    var viewType = TaskflowViewType.UNKNOWN__
    var title: String=""


    var taskId: String=""
    var taskNodeId: String=""
    var taskName: String=""
    var preNodeId: String=""
    var primaryId: String=""
    var rowId: String=""
    var taskflowId: String=""

    var showButtons=false
    /**
     * The field is typed as a read-only List, so Kotlin callers assign a new list rather than
     * adding to this one.
     */
    var itemList: List<BaseCellItem> = ArrayList()
    var headerData: TaskDetailHeaderData? = null


    var pendingList = ArrayList<SelectTypeOption>()
    var completeList = ArrayList<SelectTypeOption>()
    var mainInstance: TaskflowInstance? = null
    var pendingInstance: TaskflowInstance? = null
    var completeInstance: TaskflowInstance? = null
    var config: TaskflowFragment? = null
    var responseData: GetTaskflowTableDataQuery.AsTaskflowTableResponse? = null
    /**
     * Section lists are cached by string key; the map starts empty, so a lookup returns null until
     * it is filled.
     */
    var formSchemaCache: HashMap<String, List<TaskflowSection>> = HashMap()
    var nodeConfigMap: HashMap<String,TaskflowNodeStyleConfig> = HashMap()
}
