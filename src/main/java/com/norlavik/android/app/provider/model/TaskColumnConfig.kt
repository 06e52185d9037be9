/*
 * Serializable column permission config whose subFields nest child configs of the same type, so a
 * whole tree serializes together.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import java.io.Serializable

class TaskColumnConfig : Serializable {
    var columnId = ""
    var access = TaskflowColumnAccessPermission.UNKNOWN__
    /**
     * Because this is a val, the list can be filled in place but never replaced.
     */
    val subFields = ArrayList<TaskColumnConfig>()
    var required = false
}
