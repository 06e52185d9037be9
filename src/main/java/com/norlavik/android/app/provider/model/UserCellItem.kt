/*
 * Represents a table cell whose content is a list of selected user ids, kept in selectedIdList
 * with hasContent kept in step. The init block turns the column's raw type options into a
 * CollaboratorTypeOption and then settles editability. After that, the value setter, refreshList
 * and clear change the selection, and each one updates hasContent. All three update builders send
 * the current selectedIdList as the groups of a cell value.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.TaskflowCellValueInput
import com.norlavik.android.app.graphql.type.TaskflowUpdateAction
import com.norlavik.android.app.graphql.type.TaskflowUpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateCellInput
import com.norlavik.android.app.provider.R
import com.apollographql.apollo.api.Input
import app.node.serialization.GsonHelper
import util.Logger

/**
 * Description: 负责人/创建人
 */
class UserCellItem(
    column: TableColumnField,
    role: EntityRole,
    model: LookupModel? = null,
) : BaseCellItem(column, role, model) {
    companion object {
        const val TAG = "UserCellItem"
    }

    /**
     * getData returns this same list, so changes made through it reach the update builders but do
     * not update hasContent.
     */
    var selectedIdList = ArrayList<String>()

    var option: CollaboratorTypeOption = CollaboratorTypeOption()

    init {
        // Any failure, including the !! on a null typeOptions, is logged and replaced by a default
        // option, so a bad or missing option does not abort construction.
        option = try {
            // Round-trip the raw type options through JSON to get a typed option object
            val json = GsonHelper.instance.toJson(typeOptions!!)
            GsonHelper.instance.fromJson(json, CollaboratorTypeOption::class.java)
        } catch (e: Exception) {
            Logger.d(TAG, e)
            CollaboratorTypeOption()
        }
        refreshEditMsg()
    }

    override fun clear() {
        selectedIdList.clear()
        hasContent = false
    }

    override fun refreshEditMsg() {
        // A CREATED_BY column is locked even for a user with edit permission and gets the
        // cell_system_value_tips message; every other case uses the base rules.
        if (columnType === ColumnType.CREATED_BY && hasEditPermission) {
            canEdit = false
            disableEditTips = BaseApplication.application.getString(R.string.cell_system_value_tips)
        } else {
            super.refreshEditMsg()
        }
    }

    override fun getData(): Any {
        return selectedIdList
    }

    fun refreshList(newList: List<String>) {
        selectedIdList.clear()
        selectedIdList.addAll(newList)
        // For example, refreshList(listOf("a", "b")) gives ["a", "b"] and hasContent true, while
        // an empty list marks the cell empty.
        hasContent = selectedIdList.isNotEmpty()
    }


    override fun newUpdateCellInput(): UpdateCellInput {
        val cell_value =
            CellValueInput(type = columnType, groups = Input.fromNullable(this.selectedIdList))
        val action = UpdateCellActionInput(
            type = UpdateAction.SET_VALUE,
            value = cell_value
        )
        // cellId is left absent, so the cell is named only by its workspace, table, column and row
        // ids.
        return UpdateCellInput(
            workspaceId = workspaceId,
            tableId = tableId,
            columnId = columnID,
            rowId = rowId,
            cellId = Input.absent(),
            action = action
        )
    }


    override fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        val cell_value = TaskflowCellValueInput(type = columnType, groups = Input.fromNullable(this.selectedIdList))
        return TaskflowUpdateCellActionInput(
            type = TaskflowUpdateAction.SET_VALUE,
            value = cell_value
        )
    }

    override fun newUpdateWalkCellInput(): CellValueInput {
        return CellValueInput(
            type = columnType, groups = Input.fromNullable(this.selectedIdList)
        )
    }

    override fun isEmpty(): Boolean {
        // Accurate only while the list is changed through refreshList, clear or the value setter.
        return !hasContent
    }

    override var value: Any? = null
        set(value) {
        field = value
        @Suppress("UNCHECKED_CAST")
        val list = value as? MutableList<String>
        // A list replaces the selection, and a single String becomes a one-item list. Any other
        // value, null included, returns early, so the field changes but the selection and
        // hasContent stay as they were. For example, value = "u7" gives ["u7"] and hasContent
        // true.
        if (list == null) {
            val singleValue = value as? String ?: return
            // Clears the existing list in place, as the list branch does.
            selectedIdList.clear()
            selectedIdList.add(singleValue)
        } else {
            selectedIdList.clear()
            selectedIdList.addAll(list)
        }
        hasContent = selectedIdList.isNotEmpty()
    }

}
