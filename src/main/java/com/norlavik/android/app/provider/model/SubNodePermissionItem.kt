/*
 * A plain holder of boolean permission flags for a sub node, with one mutable property per action.
 * Each flag starts false, so any flag that is never assigned reads as not permitted. The class has
 * no constructor parameters, logic or methods beyond the generated accessors, so callers fill it
 * by assigning properties one at a time and read them back the same way.
 */
package com.norlavik.android.app.provider.model

/**
 * Every flag is independent: setting one never changes another, so any rule that combines flags
 * has to be checked by the caller.
 */
class SubNodePermissionItem {

    var nodeInvite: Boolean= false
    var bindRole: Boolean= false
    var unBindRole: Boolean= false
    var createApp: Boolean= false
    var duplicateApp: Boolean= false
    var moveApp: Boolean= false
    var removeApp: Boolean= false
    var launchApp: Boolean= false
    var viewAppDescription: Boolean= false
    var updateAppProfile: Boolean= false
    var downloadAttachment: Boolean= false
    var dataIntegrationSetup: Boolean= false
    /**
     * Unlike the other properties, this one starts with capital letters. Its accessors are
     * getDBConnector and setDBConnector, and renaming it changes every reference to that name.
     */
    var DBConnector: Boolean= false
    var moveNode: Boolean= false
    var removeNode: Boolean= false
    var undoRedo: Boolean= false
    var createNode: Boolean= false
    var createAutomation: Boolean= false
    var viewAutomation: Boolean= false
    var removeAutomation: Boolean= false
    var updateAutomation: Boolean= false
    var createTaskConfig: Boolean= false
    var removeTaskConfig: Boolean= false
    var updateTaskConfig: Boolean= false
    var restoreNode: Boolean= false
    var restoreParentRole: Boolean= false
    var exportExcel: Boolean= false
    var skuSpu: Boolean= false
    var restoreAllParentRoles: Boolean= false
    var duplicateNode: Boolean= false
    var shareFolder: Boolean= false
    var setup: Boolean= false
    var transfer: Boolean= false
    var viewForeignTable: Boolean= false
    var createDashboardApp: Boolean= false
    var removeDashboardApp: Boolean= false
    var moveDashboardApp: Boolean= false
    var duplicateDashboardApp: Boolean= false
    var updateDashboardAppSize: Boolean= false
    var updateDashboardAppProfile: Boolean= false
    var shareDashboard: Boolean= false
    var createSubNode: Boolean= false
    var updateEntityProfile: Boolean= false
    var listComments: Boolean= false
    var createComment: Boolean= false
    var listMembers: Boolean= false
    var shareTable: Boolean= false
    var shareView: Boolean= false
    var updateData: Boolean= false
    var removeData: Boolean= false
    var viewEntity: Boolean= false
    var updateViewControl: Boolean= false
    var switchGlobalViewControl: Boolean= false
    var createViewControl: Boolean= false
    var removeViewControl: Boolean= false
    var createView: Boolean= false
    var updateView: Boolean= false
    var removeView: Boolean= false
    var duplicateView: Boolean= false
    var listSyncTables: Boolean= false
    var reorderColumn: Boolean= false
    var createColumn: Boolean= false
    var updateColumn: Boolean= false
    var removeColumn: Boolean= false
    var duplicateColumn: Boolean= false
    var reorderRow: Boolean= false
    var createRow: Boolean= false
    var updateRow: Boolean= false
    var removeRow: Boolean= false
    var duplicateRow: Boolean= false
    var copyPasteCells: Boolean= false
    var importUpdateOverwrite: Boolean= false
    var importUpdateAppend: Boolean= false
    var editViewForm: Boolean= false
    var viewRow: Boolean= false
    var viewAll: Boolean= false
    var reorderView: Boolean= false


}
