/*
 * Pairs the new and old DashboardCreatedModel snapshots of one dashboard update.
 */
package com.norlavik.android.app.provider.model.event

data class DashboardUpdateModel(
    var new: DashboardCreatedModel?,
    var old: DashboardCreatedModel?
)
