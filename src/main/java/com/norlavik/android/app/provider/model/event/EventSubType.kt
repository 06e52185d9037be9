/*
 * Event subtypes grouped by entity: notifications, workspaces, tables with their views, columns
 * and rows, folders, favorites, dashboards, members, tasks and task flow tasks.
 */
package com.norlavik.android.app.provider.model.event

enum class EventSubType {

    NotificationCreated,
    NotificationsCount,

    WorkspaceCreated,
    WorkspaceUpdated,
    WorkspaceDeleted,

    TableCreated,
    TableUpdated,
    ViewCreated,
    ViewUpdated,
    ViewDeleted,
    ColumnCreated,
    ColumnUpdated,
    ColumnDeleted,
    RowCreated,
    RowUpdated,
    RowDeleted,
    /**
     * RowRevision is the one row subtype besides create, update and delete.
     */
    RowRevision,
    /**
     * Declaration order sets the ordinals, so TableDeleted comes after the row subtypes.
     */
    TableDeleted,

    FolderCreated,
    FolderUpdated,
    FolderDeleted,

    /**
     * Favorites have no updated subtype.
     */
    FavoriteCreated,
    FavoriteDeleted,

    DashboardCreated,
    DashboardUpdated,
    DashboardDeleted,

    MemberCreated,
    MemberUpdated,
    MemberDeleted,

    TaskCreated,

    TaskFlowTaskCreated,
    TaskFlowTaskUpdated,
    TaskFlowTaskDeleted

}
