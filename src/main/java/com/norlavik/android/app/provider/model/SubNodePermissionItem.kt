package com.norlavik.android.app.provider.model

/**
 * Every flag defaults to false, so a new instance grants nothing and any permission never
 * explicitly set stays denied. Property names are kept exactly as they stand, including their
 * capitalisation, so each flag can be matched to its permission name one to one.
 */
class SubNodePermissionItem {

    var NodeInvite: Boolean= false
    var BindRole: Boolean= false
    var UnBindRole: Boolean= false
    var CreateApp: Boolean= false
    var DuplicateApp: Boolean= false
    var MoveApp: Boolean= false
    var RemoveApp: Boolean= false
    var LaunchApp: Boolean= false
    var ViewAppDescription: Boolean= false
    var UpdateAppProfile: Boolean= false
    var DownloadAttachment: Boolean= false
    var DataIntegrationSetup: Boolean= false
    var DBConnector: Boolean= false
    var MoveNode: Boolean= false
    var RemoveNode: Boolean= false
    var UndoRedo: Boolean= false
    var CreateNode: Boolean= false
    var CreateAutomation: Boolean= false
    var ViewAutomation: Boolean= false
    var RemoveAutomation: Boolean= false
    var UpdateAutomation: Boolean= false
    var CreateTaskConfig: Boolean= false
    var RemoveTaskConfig: Boolean= false
    var UpdateTaskConfig: Boolean= false
    var RestoreNode: Boolean= false
    var RestoreParentRole: Boolean= false
    var ExportExcel: Boolean= false
    var SkuSpu: Boolean= false
    var RestoreAllParentRoles: Boolean= false
    var DuplicateNode: Boolean= false
    var ShareFolder: Boolean= false
    var Setup: Boolean= false
    var Transfer: Boolean= false
    var ViewForeignTable: Boolean= false
    var CreateDashboardApp: Boolean= false
    var RemoveDashboardApp: Boolean= false
    var MoveDashboardApp: Boolean= false
    var DuplicateDashboardApp: Boolean= false
    var UpdateDashboardAppSize: Boolean= false
    var UpdateDashboardAppProfile: Boolean= false
    var ShareDashboard: Boolean= false
    var CreateSubNode: Boolean= false
    var UpdateEntityProfile: Boolean= false
    var ListComments: Boolean= false
    var CreateComment: Boolean= false
    var ListMembers: Boolean= false
    var ShareTable: Boolean= false
    var ShareView: Boolean= false
    var UpdateData: Boolean= false
    var RemoveData: Boolean= false
    var ViewEntity: Boolean= false
    var UpdateViewControl: Boolean= false
    var SwitchGlobalViewControl: Boolean= false
    var CreateViewControl: Boolean= false
    var RemoveViewControl: Boolean= false
    var CreateView: Boolean= false
    var UpdateView: Boolean= false
    var RemoveView: Boolean= false
    var DuplicateView: Boolean= false
    var ListSyncTables: Boolean= false
    var ReorderColumn: Boolean= false
    var CreateColumn: Boolean= false
    var UpdateColumn: Boolean= false
    var RemoveColumn: Boolean= false
    var DuplicateColumn: Boolean= false
    var ReorderRow: Boolean= false
    var CreateRow: Boolean= false
    var UpdateRow: Boolean= false
    var RemoveRow: Boolean= false
    var DuplicateRow: Boolean= false
    var CopyPasteCells: Boolean= false
    var ImportUpdateOverwrite: Boolean= false
    var ImportUpdateAppend: Boolean= false
    var EditViewForm: Boolean= false
    var ViewRow: Boolean= false
    var ViewAll: Boolean= false


}
