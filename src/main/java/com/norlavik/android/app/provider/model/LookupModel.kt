/*
 * Builds cell items for a lookup column. The constructor turns the column's typeOptions into a
 * LookupTypeOption and falls back to defaults on any failure. getCellItem then picks the concrete
 * cell class from the target column type. It passes this model to each cell, so the cell can reach
 * the options and role.
 */
package com.norlavik.android.app.provider.model

import app.node.serialization.GsonHelper
import util.Logger
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.EntityRole

class LookupModel {
    var role: EntityRole = EntityRole.VIEWER
    var lookupTypeOption: LookupTypeOption = LookupTypeOption()

    /**
     * The constructor sets this; getCellItem returns null only if it is set to null later.
     */
    var column: TableColumnField? = null

    constructor(column: TableColumnField, role: EntityRole) {
        this.column = column
        this.role = role
        // Serializing and then parsing with Gson converts the untyped typeOptions structure into
        // the typed option class. A null typeOptions makes the !! throw, which is caught here and
        // logged. The result is then a default LookupTypeOption, whose lookupColumnType is TEXT.
        lookupTypeOption = try {
            val string =
                GsonHelper.getInstance().toJson(column.typeOptions!!)
            GsonHelper.getInstance()
                .fromJson(string, LookupTypeOption::class.java)
        } catch (e: Exception) {
            Logger.d(TAG, e)

            LookupTypeOption()
        }
    }

    fun getCellItem(): BaseCellItem? {
        if (column == null) return null

        // A null or unlisted lookupColumnType falls to the else branch and yields a plain TEXT
        // cell. For example, a MULTI_SELECT target gives a SelectCellItem with isMultiSelect set,
        // while DATETIME and CREATED_AT share one DATETIME text cell.
        return when (lookupTypeOption.lookupColumnType) {
            ColumnTypeClient.LONG_TEXT -> LongTextCellItem(column!!, role, this).apply {
                isLongText = true
            }

            ColumnTypeClient.SELECT -> SelectCellItem(column!!, role, this)
            ColumnTypeClient.MULTI_SELECT -> SelectCellItem(column!!, role, this).apply {
                this.isMultiSelect = true
            }

            ColumnTypeClient.RECORD_REFERENCE -> RecordReferenceCellItem(column!!, role, this)

            // Collaborator and creator targets both map to UserCellItem.
            ColumnTypeClient.COLLABORATOR, ColumnTypeClient.CREATED_BY -> UserCellItem(column!!, role, this)

            ColumnTypeClient.MULTI_ATTACHMENT -> FileCellItem(
                column!!,
                role, this
            )

            // Rating and status targets use lookup-specific text types rather than plain TEXT or
            // numeric types.
            ColumnTypeClient.RATING -> {
                TextCellItem(column!!, role, TextType.LOOKUPRATING, this)
            }

            ColumnTypeClient.TEXT -> {
                TextCellItem(column!!, role, TextType.TEXT, this)
            }

            ColumnTypeClient.NUMBER -> {
                TextCellItem(column!!, role, TextType.NUMBER, this)
            }

            ColumnTypeClient.CURRENCY -> {
                TextCellItem(column!!, role, TextType.CURRENCY, this)
            }

            ColumnTypeClient.PHONE -> {
                TextCellItem(column!!, role, TextType.PHONENUMBER, this)
            }

            ColumnTypeClient.EMAIL -> {
                TextCellItem(column!!, role, TextType.EMAIL, this)
            }

            ColumnTypeClient.DATETIME, ColumnTypeClient.CREATED_AT -> {
                TextCellItem(column!!, role, TextType.DATETIME, this)
            }

            ColumnTypeClient.STATUS -> {
                TextCellItem(column!!, role, TextType.LOOKUPSTATUS, this)
            }

            ColumnTypeClient.FORMULA -> {
                TextCellItem(column!!, role, TextType.FORMULA, this)
            }

            ColumnTypeClient.AUTO_NUMBER -> {
                TextCellItem(column!!, role, TextType.AUTONUMBER, this)
            }

            ColumnTypeClient.PROGRESS -> {
                TextCellItem(column!!, role, TextType.PROGRESS, this)
            }

            ColumnTypeClient.CHECKBOX -> {
                CheckBoxCellItem(column!!, role, this)
            }

            else -> {
                TextCellItem(column!!, role, TextType.TEXT, this)
            }
        }

    }

    companion object {
        const val TAG = "LookupModel"
    }
}
