/*
 * A mutable data class of dashboard fields; DashboardUpdateModel reuses it for both old and new
 * states.
 */
package com.norlavik.android.app.provider.model.event

data class DashboardCreatedModel(
    var description: String?,
    var icon: String?,
    var id: String?,
    var name: String?,
    var order: Int?,
    var parentId: String?
)
