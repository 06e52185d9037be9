/*
 * Models a rating cell. Its rating option comes from the column's type options, and its integer
 * rate comes either from the cell value or from the user. The rate is turned into SET_VALUE inputs
 * for a table cell update, a taskflow cell action or a walk cell value. hasContent and rateValue
 * move together: clear and refreshRate set both, and refreshValue rebuilds both from value.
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
import java.math.BigDecimal

class RateCellItem(column: TableColumnField, role: EntityRole) : BaseCellItem(column, role) {
    companion object {
        const val TAG = "RateCellItem"
    }

    var rateValue: Int = 0
    var ratingOption: RatingTypeOption

    init {
        ratingOption = try {
            // Round-trips typeOptions through JSON to map it onto RatingTypeOption; a null
            // typeOptions or a parse failure is logged and falls back to the defaults, a
            // five-point star scale.
            GsonHelper.getInstance().fromJson(GsonHelper.getInstance().toJson(typeOptions!!), RatingTypeOption::class.java)
        } catch (e: Exception) {
            Logger.d(TAG, e)
            RatingTypeOption()
        }
    }

    override fun isEmpty(): Boolean {
        return !hasContent
    }

    override fun clear() {
        hasContent = false
        rateValue = 0
    }

    fun refreshRate(rate: Int) {
        rateValue = rate
        // A rate of zero or below counts as no rating, so the cell then reads as empty.
        hasContent = rate > 0
    }

    override fun refreshValue() {
        // Resets first so an unsupported value type leaves the rate at zero. A BigDecimal marks
        // content even when it is zero, while Double and Int need a positive rate. Fractions are
        // cut toward zero, so 3.7 becomes 3.
        rateValue = 0
        when (val value = value) {
            is BigDecimal -> {
                rateValue = value.toInt()
                hasContent = true
            }

            is Double -> {
                rateValue = value.toInt()
                hasContent = rateValue > 0
            }

            is Int -> {
                rateValue = value
                hasContent = rateValue > 0
            }

            else -> hasContent = false
        }
    }

    override fun getData(): Any {
        return rateValue
    }

    override fun newUpdateCellInput(): UpdateCellInput {
        val cellValueInput = CellValueInput(
            type = columnType,
            rating = Input.fromNullable(rateValue)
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
            rating = Input.fromNullable(rateValue)
        )
        return TaskflowUpdateCellActionInput(
            type = TaskflowUpdateAction.SET_VALUE,
            value = cellValueInput
        )
    }

    override fun newUpdateWalkCellInput(): CellValueInput {
        return CellValueInput(
            type = columnType,
            rating = Input.fromNullable(rateValue)
        )
    }
}
