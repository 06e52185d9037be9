/*
 * Lowercase constants that mix change kinds (created, deleted, updated) with collection names such
 * as tables.
 */
package com.norlavik.android.app.provider.model.event

enum class EventModel {
    created,
    deleted,
    updated,
    notifications,
    tables,
    folders,
    favorites,
    dashboards,
    members,
    tasks
    ,taskflows
}
