package com.norlavik.android.app.provider.model

/**
 * One option of a status column, as read from its typeOptions "statuses" list.
 */
class StatusItemOption {
    var statusId = ""
    var name = ""
    var color = ""
    var order = 0.0
    var type = ""
}
