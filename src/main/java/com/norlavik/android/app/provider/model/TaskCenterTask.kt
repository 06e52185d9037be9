/*
 * Mutable task-centre entry holding ids, display strings, a TaskGroup that stays UNKNOWN until
 * set, expiry and title flags, a child count, and start and end times that default to 0.
 */
package com.norlavik.android.app.provider.model

class TaskCenterTask {
    var workspaceId: String = ""
    var tableId: String = ""
    var id: String = ""
    var group: TaskGroup = TaskGroup.UNKNOWN
    var taskName: String = ""
    var status: String = ""
    var title: String = ""
    var nodeName: String = ""
    var nodeIcon: String = ""
    var timeDesc: String = ""
    var expanded: Boolean = false
    /** The same flag under the name the task centre's view model writes. */
    var isExpanded: Boolean
        /**
         * The renamed JVM accessors avoid a setExpanded signature clash with the expanded
         * property's own setter.
         */
        @JvmName("isExpandedAlias") get() = expanded
        @JvmName("setExpandedAlias") set(value) {
            expanded = value
        }
    var isExpire = false
    var isTitle: Boolean = false
    var childCount: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
}
