/*
 * Groups a dashboard's created and updated payloads, deleted flag, id, and members keyed by
 * string.
 */
package com.norlavik.android.app.provider.model.event

/**
 * This is not a data class, so equality compares references.
 */
class DashboardModel {

    var created : DashboardCreatedModel? = null
    var deleted : Boolean? = false
    var id : String? = ""
    var members : Map<String ,MemberModel>? = null
    var updated : DashboardUpdateModel? = null

}
