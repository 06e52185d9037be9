/*
 * Holds the selection state of a single- or multi-select table cell and turns it into update
 * inputs. At construction, options are parsed from the column's type options into optionDict.
 * Assigning value or calling refreshList fills selectedIdList, and hasContent records whether that
 * list is non-empty. getData resolves the ids to options, and the three builders send the ids as
 * SET_VALUE payloads for table, taskflow or bare cell updates. isMultiSelect must be set before
 * value is assigned, because the setter and the builders branch on it.
 */
package com.norlavik.android.app.provider.model

import android.text.TextUtils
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

class SelectCellItem(column: TableColumnField, role: EntityRole, model: LookupModel? = null) :
    BaseCellItem(column, role, model) {

    companion object {
        const val TAG = "SelectCellItem"
    }

    /**
     * Picks between the list form and the single-id form, both in the setter and in each of the
     * three builders.
     */
    var isMultiSelect = false

    /**
     * Maps option id to option and is filled once in init; if an optionId appears twice, the later
     * entry wins.
     */
    var optionDict: MutableMap<String, SelectTypeOption> = HashMap()

    /**
     * Ids in selection order; clear, refreshList and the value setter rewrite this list.
     */
    var selectedIdList: ArrayList<String> = arrayListOf()


    /**
     * Leaves the value field as it was; only the id list and hasContent are reset.
     */
    override fun clear() {
        selectedIdList.clear()
        this.hasContent = false
    }

    /**
     * Ids with no entry in optionDict are dropped, so ids [b, x] with only b known give [option
     * b].
     */
    override fun getData(): Any {
        val list = arrayListOf<SelectTypeOption>()
        for (id in selectedIdList) {
            optionDict[id]?.let {
                list.add(it)
            }
        }
        return list
    }

    override fun isEmpty(): Boolean = !hasContent

    override fun newUpdateCellInput(): UpdateCellInput {
        val cellValueInput: CellValueInput
        if (isMultiSelect) {
            cellValueInput = CellValueInput(
                type = columnType,
                selectedOptionIds = Input.fromNullable(selectedIdList)
            )
        } else {
            // Single select sends only the first id, or null when nothing is selected.
            cellValueInput = CellValueInput(
                type = columnType,
                selectedOptionId = Input.fromNullable(selectedIdList.firstOrNull())
            )
        }

        val updateAction = UpdateCellActionInput(
            type = UpdateAction.SET_VALUE,
            value = cellValueInput
        )
        return UpdateCellInput(
            workspaceId = workspaceId,
            tableId = tableId,
            columnId = columnID,
            rowId = rowId,
            cellId = Input.absent(),
            action = updateAction
        )
    }

    override fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        val taskCellActionInput: TaskflowCellValueInput
        if (isMultiSelect) {
            taskCellActionInput = TaskflowCellValueInput(
                type = columnType,
                selectedOptionIds = Input.fromNullable(selectedIdList)
            )
        } else {
            taskCellActionInput = TaskflowCellValueInput(
                type = columnType,
                selectedOptionId = Input.fromNullable(selectedIdList.firstOrNull())
            )
        }
        return TaskflowUpdateCellActionInput(
            type = TaskflowUpdateAction.SET_VALUE,
            value = taskCellActionInput
        )
    }

    override fun newUpdateWalkCellInput(): CellValueInput {
        val cellValueInput: CellValueInput
        if (isMultiSelect) {
            cellValueInput = CellValueInput(
                type = columnType,
                selectedOptionIds = Input.fromNullable(selectedIdList)
            )
        } else {
            cellValueInput = CellValueInput(
                type = columnType,
                selectedOptionId = Input.fromNullable(selectedIdList.firstOrNull())
            )
        }

        return cellValueInput
    }

    /**
     * Runs after the field initializers above, so optionDict already exists; a null typeOptions, a
     * missing options key or bad JSON is logged and leaves no options.
     */
    init {
        // Options come in the column's type options; round-trip them through JSON to get typed objects
        val typeOptionList: List<SelectTypeOption> = try {
            val obj = typeOptions!!["options"]
            val json = GsonHelper.instance.toJson(obj!!)
            GsonHelper.instance.gson.fromJson(json, object : TypeToken<List<SelectTypeOption>>() {}.type)
        } catch (ex: Exception) {
            Logger.d(TAG, ex)
            arrayListOf()
        }

        for (item in typeOptionList) {
            optionDict[item.optionId] = item
        }
    }

    override var value: Any? = null
        set(value) {
        field = value
        selectedIdList.clear()
        this.hasContent = selectedIdList.isNotEmpty()

        if (isMultiSelect) {
            // A value that is not a list returns here with the selection empty and hasContent
            // false, while field still keeps the raw value.
            val value = value as? List<String> ?: return
            value?.apply {
                for (item in this) {
                    selectedIdList.add(item)
                }
            }

        } else {
            val singleId = value as? String
            singleId?.apply {
                selectedIdList.add(this)
            }

            // Single select also accepts a list, skipping null and empty entries, so listOf("a",
            // "", "b") gives [a, b].
            val idList = value as? List<*>
            idList?.apply {
                if (this.isEmpty()) {
                    // An empty list returns early, which leaves hasContent false.
                    return
                }

                for (valueItem in this) {
                    val item: String = valueItem as String? ?: continue
                    if (TextUtils.isEmpty(item)) {
                        continue
                    }
                    selectedIdList.add(item)
                }
            }
        }

        this.hasContent = selectedIdList.isNotEmpty()
    }

    /**
     * Replaces the ids without touching value, so value can afterwards disagree with the
     * selection.
     */
    fun refreshList(list: List<String>) {
        selectedIdList.clear()
        selectedIdList.addAll(list)
        this.hasContent = selectedIdList.isNotEmpty()
    }

}
