/*
 * Turns a column's "statuses" type options into StatusTypeOption objects, once, when the cell is
 * constructed. It stores them as an ordered list and as a map keyed by id. Every assignment to
 * value goes through refreshStatus, which resolves the id in the map and keeps selectedOption,
 * text and hasContent in step. The three update builders send the selected option's statusId in
 * the shape each update path expects: the table cell update, the task-flow action and the walk
 * cell value.
 */
package com.norlavik.android.app.provider.model

import com.google.gson.reflect.TypeToken
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.TaskflowCellValueInput
import com.norlavik.android.app.graphql.type.TaskflowUpdateAction
import com.norlavik.android.app.graphql.type.TaskflowUpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateCellInput
import com.apollographql.apollo.api.Input
import app.node.serialization.GsonHelper
import util.Logger

/**
 * Status column cell: its value is one statusId out of the column's "statuses" options.
 */
class StatusCellItem(column: TableColumnField, role: EntityRole, model: LookupModel? = null) :
    BaseCellItem(column, role, model) {

    companion object {
        const val TAG = "StatusCellItem"
    }

    /** Options in the column's order. */
    var optionsList: List<StatusTypeOption> = arrayListOf()

    /** Keyed by statusId. */
    var optionDict: MutableMap<String, StatusTypeOption> = HashMap()

    /** The option of the current statusId; a default (empty) option when none matches. */
    var selectedOption: StatusTypeOption = StatusTypeOption()

    init {
        // The JSON round trip turns the untyped "statuses" entry into typed options. If
        // typeOptions or the key is missing, !! throws. That exception is caught and logged, and
        // the cell is left with no options.
        optionsList = try {
            val json = GsonHelper.instance.toJson(typeOptions!!["statuses"]!!)
            GsonHelper.instance.gson.fromJson(json, object : TypeToken<List<StatusTypeOption>>() {}.type)
        } catch (ex: Exception) {
            Logger.d(TAG, ex)
            arrayListOf()
        }
        // If two options share a statusId, the later one wins in optionDict, while optionsList
        // keeps both.
        for (item in optionsList) {
            optionDict[item.statusId] = item
        }
    }

    /**
     * A value that is null or not a String is treated as an empty id, which selects the default
     * option and clears hasContent.
     */
    override var value: Any? = null
        set(value) {
            field = value
            refreshStatus(value as? String ?: "")
        }

    /**
     * Example: with options "a" and "b", refreshStatus("b") selects b, sets text to b's name and
     * sets hasContent to true. refreshStatus("c") selects an empty default option, sets text to
     * its empty name and sets hasContent to false.
     */
    fun refreshStatus(newId: String) {
        selectedOption = optionDict[newId] ?: StatusTypeOption()
        text = selectedOption.name
        hasContent = newId.isNotEmpty() && optionDict.containsKey(newId)
    }

    override fun getData(): Any = selectedOption

    override fun isEmpty(): Boolean = !hasContent

    /**
     * Only selectedOption and hasContent are reset; value and text keep what they held before.
     */
    override fun clear() {
        selectedOption = StatusTypeOption()
        hasContent = false
    }

    /**
     * statusId is never null, so Input.fromNullable always sends it as present. An unmatched or
     * cleared cell sends the default option's empty id. cellId is left absent.
     */
    override fun newUpdateCellInput(): UpdateCellInput {
        val cellValueInput = CellValueInput(
            type = columnType,
            statusId = Input.fromNullable(selectedOption.statusId)
        )
        return UpdateCellInput(
            workspaceId = workspaceId,
            tableId = tableId,
            columnId = columnID,
            rowId = rowId,
            cellId = Input.absent(),
            action = UpdateCellActionInput(type = UpdateAction.SET_VALUE, value = cellValueInput)
        )
    }

    /**
     * This is the task-flow form of the same SET_VALUE update, carrying the same statusId.
     */
    override fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        return TaskflowUpdateCellActionInput(
            type = TaskflowUpdateAction.SET_VALUE,
            value = TaskflowCellValueInput(
                type = columnType,
                statusId = Input.fromNullable(selectedOption.statusId)
            )
        )
    }

    /**
     * The walk form returns only the cell value, with no workspace, table, row or column ids
     * around it.
     */
    override fun newUpdateWalkCellInput(): CellValueInput {
        return CellValueInput(type = columnType, statusId = Input.fromNullable(selectedOption.statusId))
    }
}
