/*
 * Pairs a task's form sections with its table row response; sections is filled in place.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery

/**
 * 任务form数据
 */
class TaskFormData {
    val sections: ArrayList<TaskflowSection> = ArrayList()
    var row: GetTaskflowTableDataQuery.AsTaskflowTableResponse? = null
}
