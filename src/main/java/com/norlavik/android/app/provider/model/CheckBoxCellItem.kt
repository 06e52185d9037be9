/*
 * Holds a checkbox cell's state and turns it into the inputs that set its value. refreshValue
 * reads the inherited value: for LOOKUP columns it copies a list of booleans into lookupValues and
 * makes the cell read-only, otherwise it sets isChecked. Each new...Input method wraps isChecked
 * as the checked field typed by columnType; the table update adds workspace, table, column and row
 * ids, and the task update uses a SET_VALUE task action.
 */
package com.norlavik.android.app.provider.model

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
import com.apollographql.apollo.api.Input

class CheckBoxCellItem(column: TableColumnField, role: EntityRole, model: LookupModel? = null) :
    BaseCellItem(column, role, model) {
    /**
     * Filled only by refreshValue for LOOKUP columns; it is cleared before each copy, so a repeat
     * refresh does not append duplicates.
     */
    var lookupValues: ArrayList<Boolean> = ArrayList()

    override fun clear() {
        isChecked = false
    }

    override fun getData(): Any = isChecked

    /**
     * An unchecked box counts as empty, so after clear() the cell reports empty.
     */
    override fun isEmpty(): Boolean = !isChecked

    override fun newUpdateCellInput(): UpdateCellInput {
        val innerData = Input.fromNullable(isChecked)
        val cellInput = CellValueInput(type = columnType, checked = innerData)
        val actionInput = UpdateCellActionInput(type = UpdateAction.SET_VALUE, value = cellInput)

        // The target is given by workspace, table, column and row ids; cellId is left absent.
        return UpdateCellInput(
            workspaceId = workspaceId,
            tableId = tableId,
            columnId = columnID,
            rowId = rowId,
            cellId = Input.absent(),
            action = actionInput
        )
    }

    override fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        val innerData = Input.fromNullable<Boolean?>(isChecked)
        val cellInput = TaskflowCellValueInput(
            type = columnType,
            checked = innerData
        )
        return TaskflowUpdateCellActionInput(
            type = TaskflowUpdateAction.SET_VALUE,
            value = cellInput
        )
    }

    /**
     * Returns only the value part, with no ids or action wrapper, unlike newUpdateCellInput.
     */
    override fun newUpdateWalkCellInput(): CellValueInput {
        val innerData = Input.fromNullable(isChecked)
        return CellValueInput(type = columnType, checked = innerData)
    }

    var isChecked: Boolean = false

    /**
     * Sets the state directly and marks content present, ignoring the inherited value that
     * refreshValue reads.
     */
    fun refreshChecked(isChecked: Boolean) {
        this.isChecked = isChecked
        hasContent = true
    }

    override fun refreshValue() {
        if (columnType == ColumnType.LOOKUP) {
            // Lookup cells carry a list of values and cannot be edited
            val originLookupValue = value as? List<Boolean> ?: return
            canEdit = false
            hasEditPermission = false
            lookupValues.clear()
            for (item in originLookupValue) {
                lookupValues.add(item)
            }
        } else {
            isChecked = false
            // Any value that is not a Boolean, null included, reads as unchecked.
            this.isChecked = (value as? Boolean ?: false)
            hasContent = true
        }
    }
}
