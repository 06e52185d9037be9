/*
 * Four optional header cells for a task detail; each stays null until set.
 */
package com.norlavik.android.app.provider.model

class TaskDetailHeaderData {
    var status: SelectCellItem? = null
    var startTime: TextCellItem? = null
    var endTime: TextCellItem? = null
    var initiator: UserCellItem? = null
}
