/*
 * Mutable row item pointing at a column and table, with access, required flag and sub-field
 * configs.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.norlavik.android.app.graphql.type.TaskflowRowItemType

class TaskflowRowItem {


    var itemId = ""

    /**
     * Both enum fields start at the UNKNOWN__ placeholder until assigned.
     */
    var type = TaskflowRowItemType.UNKNOWN__

    var columnId = ""

    var tableId = ""

    var access = TaskflowColumnAccessPermission.UNKNOWN__

    var required = false

    val subFields = arrayListOf<TaskColumnConfig>()
}
