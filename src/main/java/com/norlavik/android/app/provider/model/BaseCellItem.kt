/*
 * Models one cell of a table row, or a header, group or hidden-count row that has no column, as
 * the data behind the row's list. makeCell picks the subclass for a column type, and the column
 * constructor fills in title, id, type, options and the required flag from that column. Setting
 * value rewrites text and hasContent and then calls the refreshValue hook. Setting permission,
 * hasEditPermission or lookupModel recomputes canEdit and disableEditTips. The new*Input methods
 * copy the ids and text into GraphQL mutation inputs, and subclasses override them to send their
 * own value shape.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.ClearTaskflowInstanceDraftCellsInput
import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.RemoveCellInput
import com.norlavik.android.app.graphql.type.TaskflowCellValueInput
import com.norlavik.android.app.graphql.type.TaskflowUpdateAction
import com.norlavik.android.app.graphql.type.TaskflowUpdateCellActionInput
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateCellInput
import com.norlavik.android.app.graphql.type.UpdateTaskflowCellInput
import com.norlavik.android.app.provider.R
import com.apollographql.apollo.api.Input

open class BaseCellItem {
    // 表ID
    var tableId: String = ""

    // 行ID
    var rowId: String = ""

    // 任务ID
    var taskId: String = ""

    // 表单typeName
    var taskViewType: TaskflowViewType = TaskflowViewType.UNKNOWN__

    var taskflowId: String = ""

    var sourceTableId: String = ""

    // 用户在表格里有编辑权限 && 列是可编辑的
    var canEdit: Boolean = false

    // 不能编辑的具体原因
    var disableEditTips: String = ""

    // 值
    var text = ""

    // 原始值，设置时同步刷新 text 与 hasContent
    open var value: Any? = null
        set(value) {
            // Lookup cells expect a List and join it with ", ", so listOf("a", "b") gives text "a,
            // b". Other cells expect a String. Any other type or null clears text and hasContent,
            // which refreshValue may set again from the value.
            field = value
            // The branch depends on lookupModel at the moment value is assigned, so lookupModel
            // must be set first; assigning lookupModel later does not recompute text.
            if (lookupModel != null) {
                val list = value as? List<*>
                if (list == null) {
                    text = ""
                    hasContent = false
                    refreshValue()
                    return
                }
                text = list.joinToString(", ")
                hasContent = text.isNotEmpty()
                refreshValue()
            } else {
                val str = value as? String
                if (str == null) {
                    text = ""
                    hasContent = false
                    refreshValue()
                    return
                }
                text = str
                hasContent = str.isNotEmpty()
                refreshValue()
            }
        }

    // 列名
    var title: String = ""

    // 列ID
    var columnID: String = ""

    // 本地是否具备编辑权限
    var hasEditPermission = false
        set(value) {
            // Every assignment recomputes canEdit and disableEditTips, even when the value is
            // unchanged.
            field = value
            refreshEditMsg()
        }

    // 设置权限
    var permission: NodeAllPermissionInfo? = null
        set(value) {
            // Assigning null leaves hasEditPermission as it was; only a non-null info recomputes
            // it.
            field = value
            if (value != null) {
                refreshEditPermission(value)
            }
        }

    // 是否有内容
    var hasContent = false

    // 在编辑中
    var inEditMode = false

    // 是否必填
    var isRequired = false

    // 是否需要提示
    var showRequired = false

    // 是否隐藏header数据
    var isHiddenHeader = false

    // 是否隐藏列
    var isHiddenColumn = false

    // 是否隐藏
    var isHidden = false

    // 行所在的角色
    var role: EntityRole = EntityRole.UNKNOWN__

    // 是否与服务器同步
    var isSync = false

    // 是否正在提交
    var isCommitting = false

    // 列类型
    var columnType: ColumnType = ColumnType.UNKNOWN__

    // 工作空间ID
    var workspaceId = ""

    var from = 0

    var groupId = ""
    var groupTitle = ""
    var hiddenCount = 0
    var column: TableColumnField? = null
    var access: ColumnAccessPermission? = null
    var headerData: TaskDetailHeaderData? = null
    var section: TaskflowSection? = null

    open fun getData(): Any {
        return text
    }

    var typeOptions: Map<String, Any>? = null

    /**
     * Only a Boolean true under "required" makes the cell required; a missing key, a null map or a
     * String "true" all give false.
     */
    fun initRequired() {
        isRequired = if (typeOptions != null) (typeOptions!!["required"] as? Boolean)
            ?: false else false
    }

    /**
     * Has no initializer, so every constructor must assign it; only the section constructor sets
     * it to true.
     */
    var groupType: Boolean

    // 查找引用对象
    var lookupModel: LookupModel? = null
        set(value) {
            // Recomputing here means a cell gains or loses canEdit as soon as a lookup is attached
            // or removed.
            field = value
            refreshEditMsg()
        }


    /**
     * Builds a row with no column, so columnID, columnType and canEdit keep their defaults.
     */
    constructor(hiddenCount: Int, workspaceId: String) {
        this.hiddenCount = hiddenCount
        this.groupType = false
        this.workspaceId = workspaceId
    }

    constructor(headerData: TaskDetailHeaderData, workspaceId: String) {
        this.groupType = false
        this.headerData = headerData
        this.workspaceId = workspaceId
    }

    constructor(groupId: String, groupTitle: String, section: TaskflowSection) {
        this.groupId = groupId
        this.groupTitle = groupTitle
        this.groupType = true
        this.section = section
    }

    private fun refreshEditPermission(info: NodeAllPermissionInfo) {
        // A null updateRow counts as no permission, and READ column access denies editing even
        // when updateRow is true. The assignment goes through the setter, so canEdit follows at
        // once.
        hasEditPermission = info.permission?.updateRow.let { it ?: false } && access != ColumnAccessPermission.READ
    }


    constructor(column: TableColumnField, role: EntityRole, lookupModel: LookupModel? = null) {
        this.column = column
        this.access = column.access
        this.sourceTableId = column.sourceTableId ?: ""
        this.groupType = false
        this.role = role
        // For example, EDITOR with READ access gives false, and ADMIN with any other access gives
        // true. The setter runs before lookupModel is assigned on the next line, whose setter
        // recomputes canEdit again.
        hasEditPermission = (role == EntityRole.ADMIN || role == EntityRole.EDITOR) &&
                access != ColumnAccessPermission.READ

        this.lookupModel = lookupModel
        refreshEditMsg()
        // Must run after lookupModel is assigned, because typeOptions are read from the lookup
        // when one exists.
        setup()
    }


    private fun setup() {
        title = column?.name?.let { it } ?: ""
        columnID = column?.id?.let { it } ?: ""
        columnType = column?.type ?: ColumnType.UNKNOWN__
        // A lookup cell uses its lookup's options instead of the column's; a column typeOptions
        // that is not a map becomes null, which leaves the cell not required.
        typeOptions = if (lookupModel != null) {
            (lookupModel?.lookupTypeOption?.lookupTypeOptions as Map<String, Any>?)
        } else {
            column?.typeOptions?.let {
                it as? Map<String, Any>
            }
        }
        initRequired()
    }


    /**
     * Subclass hook, called after every value assignment, for parsing value into their own fields.
     */
    open fun refreshValue() {
    }

    /**
     * The base reports empty regardless of text; subclasses decide from their own state.
     */
    open fun isEmpty(): Boolean = true

    open fun clear() {
    }


    companion object {
        /**
         * Several column types share TextCellItem and differ only by TextType; CREATED_AT is shown
         * as DATETIME text. COLLABORATOR and CREATED_BY both use UserCellItem. LONG_TEXT and
         * MULTI_SELECT set their flag after construction. Any unmapped type falls back to plain
         * TEXT.
         */
        fun makeCell(column: TableColumnField, role: EntityRole): BaseCellItem {
            return when (column.type) {
                ColumnType.TEXT -> TextCellItem(column, role, TextType.TEXT)
                ColumnType.NUMBER -> TextCellItem(column, role, TextType.NUMBER)
                ColumnType.CURRENCY -> TextCellItem(column, role, TextType.CURRENCY)
                ColumnType.PHONE -> TextCellItem(column, role, TextType.PHONENUMBER)
                ColumnType.EMAIL -> TextCellItem(column, role, TextType.EMAIL)
                ColumnType.AUTO_NUMBER -> TextCellItem(column, role, TextType.AUTONUMBER)
                ColumnType.DATETIME -> TextCellItem(column, role, TextType.DATETIME)
                ColumnType.FORMULA -> TextCellItem(column, role, TextType.FORMULA)
                ColumnType.PROGRESS -> TextCellItem(column, role, TextType.PROGRESS)
                ColumnType.ROLLUP -> TextCellItem(column, role, TextType.ROLLUP)

                ColumnType.LONG_TEXT -> {
                    val cell = LongTextCellItem(column, role)
                    cell.isLongText = true
                    cell
                }
                ColumnType.MULTI_ATTACHMENT -> FileCellItem(column, role)

                ColumnType.SELECT -> SelectCellItem(column, role)
                ColumnType.MULTI_SELECT -> {
                    val cell = SelectCellItem(column, role)
                    cell.isMultiSelect = true
                    cell
                }
                ColumnType.RATING -> RateCellItem(column, role)
                ColumnType.CHECKBOX -> CheckBoxCellItem(column, role)
                ColumnType.COLLABORATOR -> UserCellItem(column, role)
                ColumnType.RECORD_REFERENCE -> RecordReferenceCellItem(column, role)

                ColumnType.LOOKUP -> {
                    val lookupModel = LookupModel(column, role)
                    // The non-null assertion throws if the lookup model yields no cell.
                    lookupModel.getCellItem()!!
                }
                ColumnType.STATUS -> StatusCellItem(column, role)
                ColumnType.CREATED_BY -> UserCellItem(column, role)
                ColumnType.CREATED_AT -> TextCellItem(column, role, TextType.DATETIME)
                ColumnType.SUBTABLE -> SubTableCellItem(column, role)
                else -> TextCellItem(column, role, TextType.TEXT)
            }
        }
    }

    fun isSystemType(): Boolean {
        // Depends only on columnType, so a cell built without a column, whose type stays
        // UNKNOWN__, counts as a system type. Eleven types return true.
        return when (columnType) {
            ColumnType.UNKNOWN__,
            ColumnType.LOOKUP,
            ColumnType.NOOP,
            ColumnType.INTEGRATION_REFERENCE,
            ColumnType.CREATED_BY,
            ColumnType.CREATED_AT,
            ColumnType.UNIQUE_ID,
            ColumnType.ROLLUP,
            ColumnType.FORMULA,
            ColumnType.AUTO_NUMBER,
            ColumnType.PROGRESS
            -> {
                true
            }
            else -> false
        }
    }

    /**
     * tableId, rowId and taskId are not set by any constructor, so callers must assign them before
     * building inputs, or empty strings are sent.
     */
    fun newClearDraftCellInput(): ClearTaskflowInstanceDraftCellsInput {
        return ClearTaskflowInstanceDraftCellsInput(
            workspaceId, tableId, columnID, rowId,
            Input.absent()
        )
    }

    open fun newRemoveCellInput(): RemoveCellInput {
        return RemoveCellInput(workspaceId, tableId, columnID, rowId, Input.absent())
    }

    /**
     * Sends text as the value with SET_VALUE; an empty text is still sent as a value, not left
     * absent.
     */
    open fun newUpdateCellInput(): UpdateCellInput {
        val valueType =
            CellValueInput(columnType, Input.fromNullable(text), Input.absent())
        val actionInput = UpdateCellActionInput(UpdateAction.SET_VALUE, valueType)
        return UpdateCellInput(workspaceId, tableId, columnID, rowId, Input.absent(), actionInput)
    }

    open fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        val valueType =
            TaskflowCellValueInput(columnType, Input.fromNullable(text), Input.absent())
        return TaskflowUpdateCellActionInput(TaskflowUpdateAction.SET_VALUE, valueType)
    }

    /**
     * Calls the overridable newUpdateTaskCellAction, so a subclass's value shape also reaches this
     * input.
     */
    fun newUpdateTaskCellInput(): UpdateTaskflowCellInput {
        return UpdateTaskflowCellInput(
            workspaceId,
            tableId,
            columnID,
            rowId,
            Input.fromNullable(taskId),
            newUpdateTaskCellAction()
        )
    }

    /**
     * Wraps the overridable newUpdateWalkCellInput, so overrides change the action's value too.
     */
    fun newUpdateWalkCellAction(): UpdateCellActionInput {
        return UpdateCellActionInput(
            UpdateAction.SET_VALUE,
            newUpdateWalkCellInput()
        )
    }

    open fun newUpdateWalkCellInput(): CellValueInput {
        return CellValueInput(columnType, Input.fromNullable(text), Input.absent())
    }

    open fun refreshEditMsg() {
        // A lookup cell is never editable, even with permission.
        canEdit = hasEditPermission && (lookupModel == null)
        // The permission message wins when both cases apply. When the cell is editable neither
        // branch runs, so disableEditTips keeps whatever text it had before.
        if (!hasEditPermission) {
            disableEditTips = BaseApplication.application
                .getString(R.string.no_edit_permission)
        } else if (lookupModel != null) {
            disableEditTips = BaseApplication.application
                .getString(R.string.cell_system_value_tips)
        }
    }
}
