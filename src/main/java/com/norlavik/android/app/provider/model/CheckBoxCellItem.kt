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
import input.CellValueHelper

/**
 * Checkbox cell. A LOOKUP column holds a list of booleans in lookupValues; other columns hold the
 * single isChecked flag.
 */
class CheckBoxCellItem(column: TableColumnField, role: EntityRole, model: LookupModel? = null) :
    BaseCellItem(column, role, model) {
    var lookupValues: ArrayList<Boolean> = ArrayList()

    override fun clear() {
        isChecked = false
    }

    override fun getData(): Any = isChecked

    /**
     * An unchecked box counts as empty, so false and no value cannot be told apart.
     */
    override fun isEmpty(): Boolean = !isChecked

    override fun newUpdateCellInput(): UpdateCellInput {
        // All three builders encode the same isChecked flag with a SET_VALUE action.
        val innerData = CellValueHelper.builder.createBooleanValue(isChecked)
        val cellInput = CellValueInput(columnType = getColumnType(), booleanValue = innerData)
        val actionInput = UpdateCellActionInput(updateAction = UpdateAction.SET_VALUE, cellValueInput = cellInput)

        return UpdateCellInput(
            workspaceId = getWorkspaceId(),
            tableId = getTableId(),
            columnId = getColumnID(),
            rowId = getRowId(),
            valueId = CellValueHelper.builder.getValueId(),
            cellUpdateInput = actionInput
        )
    }

    override fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        val innerData = CellValueHelper.builder.createBooleanValue(isChecked)
        val cellInput = TaskflowCellValueInput(
            columnType = getColumnType(),
            booleanValue = innerData
        )
        return TaskflowUpdateCellActionInput(
            updateAction = TaskflowUpdateAction.SET_VALUE,
            cellValueInput = cellInput
        )
    }

    override fun newUpdateWalkCellInput(): CellValueInput {
        val innerData = CellValueHelper.builder.createBooleanValue(isChecked)
        return CellValueInput(columnType = getColumnType(), booleanValue = innerData)
    }

    var isChecked: Boolean = false

    fun refreshChecked(isChecked: Boolean) {
        this.isChecked = isChecked
        // Content is marked present even when unchecking, since false is a real value.
        setHasContent(true)
    }

    override fun refreshValue() {
        if (getColumnType() == ColumnType.LOOKUP) {
            // Lookup cells carry a list of values and cannot be edited
            val originLookupValue = getValue() as? List<Boolean> ?: return
            setCanEdit(false)
            setHasEditPermission(false)
            // Cleared before refilling so repeated refreshes do not duplicate entries.
            lookupValues.clear()
            for (item in originLookupValue) {
                lookupValues.add(item)
            }
        } else {
            isChecked = false
            // A missing or non-Boolean value reads as unchecked.
            this.isChecked = (getValue() as? Boolean ?: false)
            setHasContent(true)
        }
    }
}
