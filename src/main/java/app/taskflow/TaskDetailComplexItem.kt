package app.taskflow

import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.fragment.TaskflowInstance
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery

/**
 * What the combined flows of TaskflowRepository2.loadTaskDetailFor* gather before the detail is
 * built: the row, the taskflow and its instances. Written from those callers.
 */
open class TaskDetailComplexItem {
    open var rowResponse: GetTaskflowTableDataQuery.AsTaskflowTableResponse? = null
    open var config: TaskflowFragment? = null
    open var pendingInstance: TaskflowInstance? = null
    open var completeInstance: TaskflowInstance? = null
    open var allInstance: TaskflowInstance? = null
}
