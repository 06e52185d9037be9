/*
 * Models a cell holding references to records in another table. A list assigned to value is turned
 * item by item into ReferenceTypeData, and refreshData replaces the selection directly; either
 * path keeps hasContent in step with whether selectedList is empty. The ids of the selected
 * records become the foreignRowIds of the SET_VALUE input for a table cell update, a taskflow cell
 * action or a walk cell value.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.TaskflowCellValueInput
import com.norlavik.android.app.graphql.type.TaskflowUpdateAction
import com.norlavik.android.app.graphql.type.TaskflowUpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateCellInput
import app.node.serialization.GsonHelper
import com.apollographql.apollo.api.Input
import util.Logger

class RecordReferenceCellItem(column: TableColumnField, role: EntityRole, model: LookupModel? = null) : BaseCellItem(column, role, model) {

    companion object {
        const val TAG = "RecordReferenceCellItem"
    }

    var editMode: Boolean = false
    var option: RecordReferenceTypeOption
    var selectedList: ArrayList<ReferenceTypeData> = arrayListOf()

    init {
        option = try {
            // Maps the column's type options onto RecordReferenceTypeOption through a JSON round
            // trip; a null or unreadable value is logged and replaced by default options.
            GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(typeOptions!!), RecordReferenceTypeOption::class.java)
        } catch (e: Exception) {
            Logger.d(TAG, e)
            RecordReferenceTypeOption()
        }
    }

    override fun isEmpty(): Boolean {
        return !hasContent
    }

    override fun clear() {
        hasContent = false
        selectedList.clear()
    }

    override var value: Any? = null
        set(value) {
        field = value
        // Only a list rebuilds the selection; any other value, null included, is stored but leaves
        // selectedList and hasContent as they were.
        if (value is List<*>){
            selectedList.clear()
            value.forEach {
                val referenceItem = try {
                    // Each element is converted through JSON; an element that fails is logged and
                    // kept as a blank ReferenceTypeData, so the selection has as many items as the
                    // input list.
                    GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(it), ReferenceTypeData::class.java)
                } catch (e: Exception) {
                    Logger.d(TAG, e)
                    ReferenceTypeData()
                }
                selectedList.add(referenceItem)
            }
            hasContent = selectedList.isNotEmpty()
        }
    }

    fun refreshData(list: List<ReferenceTypeData>) {
        selectedList.clear()
        // Copies the given items, so later changes to the caller's list don't reach selectedList.
        selectedList.addAll(list)
        hasContent = list.isNotEmpty()
    }

    override fun getData(): Any {
        return selectedList
    }

    override fun newUpdateCellInput(): UpdateCellInput {
        val cellValueInput = CellValueInput(
            type = columnType,
            foreignRowIds = Input.fromNullable(selectedList.map { it.id })
        )
        val updateCellActionInput = UpdateCellActionInput(
            type = UpdateAction.SET_VALUE,
            value = cellValueInput
        )
        return UpdateCellInput(
            workspaceId = workspaceId,
            tableId = tableId,
            columnId = columnID,
            rowId = rowId,
            cellId = Input.absent(),
            action = updateCellActionInput
        )
    }

    override fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        val cellValueInput = TaskflowCellValueInput(
            type = columnType,
            foreignRowIds = Input.fromNullable(selectedList.map { it.id })
        )
        return TaskflowUpdateCellActionInput(
            type = TaskflowUpdateAction.SET_VALUE,
            value = cellValueInput
        )
    }

    override fun newUpdateWalkCellInput(): CellValueInput {
        return CellValueInput(
            type = columnType,
            foreignRowIds = Input.fromNullable(selectedList.map { it.id })
        )
    }
}
