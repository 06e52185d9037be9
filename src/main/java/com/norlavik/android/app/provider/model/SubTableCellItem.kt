/*
 * Holds a cell's referenced rows and builds update inputs from them. The list is filled by
 * refreshData or by assigning value, and emptied by clear. Each of these also sets hasContent,
 * which isEmpty reports. All three builders send the current ids with SET_VALUE. Construction
 * parses typeOptions into option.
 */
package com.norlavik.android.app.provider.model

import com.apollographql.apollo.api.Input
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
import util.Logger

class SubTableCellItem(
    column: TableColumnField,
    role: EntityRole,
    model: LookupModel? = null
) :
    BaseCellItem(column, role, model) {

    companion object {
        const val TAG = "RecordReferenceCellItem"
    }

    var editMode = false
    var secondLevelReadOnly = false


    /**
     * getData returns this same list object, so a caller's edits land here without updating
     * hasContent.
     */
    var selectedList: ArrayList<ReferenceTypeData> = ArrayList()

    var option: SubTableTypeOption

    val subTableConfig = ArrayList<TaskColumnConfig>()

    override fun clear() {
        selectedList.clear()
        hasContent = false
    }

    override fun getData(): Any {
        return selectedList
    }

    /**
     * Reads the flag, not the list, so edits made directly on selectedList are not reflected until
     * clear, refreshData or the value setter runs.
     */
    override fun isEmpty(): Boolean {
        return !hasContent
    }

    override fun newUpdateCellInput(): UpdateCellInput {
        // An empty selection is sent as an empty id list rather than an absent input.
        val rowIds = selectedList.map { it.id }
        val input = UpdateCellInput(
            workspaceId = workspaceId,
            tableId = tableId,
            columnId = columnID,
            rowId = rowId,
            cellId = Input.absent(),
            action = UpdateCellActionInput(
                UpdateAction.SET_VALUE,
                CellValueInput(
                    columnType,
                    foreignRowIds = Input.optional(rowIds)
                )
            )
        )
        return input
    }

    override fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        val rowIds = selectedList.map { it.id }
        val input =
            TaskflowUpdateCellActionInput(
                TaskflowUpdateAction.SET_VALUE,
                TaskflowCellValueInput(
                    columnType,
                    foreignRowIds = Input.optional(rowIds)
                )
            )

        return input
    }

    override fun newUpdateWalkCellInput(): CellValueInput {
        val rowIds = selectedList.map { it.id }
        return CellValueInput(columnType, foreignRowIds = Input.optional(rowIds))
    }

    fun refreshData(selectedList: List<ReferenceTypeData>) {
        this.selectedList.clear()
        this.selectedList.addAll(selectedList)
        hasContent = this.selectedList.isNotEmpty()
    }

    /**
     * The initializer writes the backing field, so the setter does not run at construction. A
     * non-list value is stored but leaves selectedList and hasContent as they were.
     */
    override var value: Any? = null
        set(value) {
        field = value
        val list = value as? List<*> ?: return
        selectedList.clear()
        list.forEach {
            // Convert each raw entry into ReferenceTypeData through a JSON round trip
            selectedList.add(
                try {
                    GsonHelper.instance.fromJson(GsonHelper.instance.toJson(it), ReferenceTypeData::class.java)
                } catch (e: Exception) {
                    Logger.d(TAG, e)
                    // A failed entry becomes a default ReferenceTypeData, so the list keeps the
                    // input's length: two entries with one bad give two items and hasContent true.
                    ReferenceTypeData()
                }
            )
        }
        hasContent = selectedList.isNotEmpty()
    }

    init {
        // A null typeOptions makes the !! throw, and the catch then falls back to a default
        // option, as it does for malformed JSON.
        option = try {
            GsonHelper.instance.fromJson(GsonHelper.instance.toJson(typeOptions!!), SubTableTypeOption::class.java)
        } catch (e: Exception) {
            Logger.d(TAG, e)
            SubTableTypeOption()
        }
    }

}
