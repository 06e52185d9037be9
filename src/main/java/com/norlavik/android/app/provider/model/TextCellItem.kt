/*
 * Holds one table cell whose content is shown as text, such as a number, currency, date, formula,
 * progress, rating or status, and converts between the raw value, the display text and the
 * mutation inputs. At construction, the column's untyped typeOptions are parsed into the option
 * object that fits textType, and refreshEditMsg then locks the computed kinds. Setting value
 * formats it through getTextFromValue. Editors instead call refreshText or refreshDate. getData
 * and the three newUpdate builders read numbers back from text and dates from date, so text and
 * date must be current before any of them is called.
 */
package com.norlavik.android.app.provider.model

import app.node.serialization.GsonHelper
import app.ui.ItemFormatter
import app.util.Logger
import app.util.format
import app.util.parseDate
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
import java.math.BigDecimal
import org.joda.time.DateTime
import com.google.gson.reflect.TypeToken

class TextCellItem constructor(
    column: TableColumnField,
    role: EntityRole,
    textType: TextType,
    model: LookupModel? = null
) :
    BaseCellItem(column, role, model) {

    /**
     * For FORMULA and ROLLUP this and dateOption are set to the parsed formulaOption, so number
     * and date formatting then follow the formula's own settings.
     */
    var numberOption: INumberTypeOption = NumberTypeOption()
    var dateOption: IDateTypeOption = DateTypeOption()
    var formulaOption: FormulaTypeOption = FormulaTypeOption()
    var progressOptions: ProgressTypeOption = ProgressTypeOption()
    /**
     * Keyed by statusId. It is filled only for LOOKUPSTATUS cells on LOOKUP columns and stays
     * empty otherwise.
     */
    var statusOptionDict: MutableMap<String, StatusTypeOption> = HashMap()

    var textType = TextType.TEXT

    /**
     * textType must be assigned before initTextType runs, because it branches on it. Options are
     * parsed only here, so changing textType later does not re-parse them.
     */
    init {
        this.textType = textType
        initTextType()
    }

    var date: DateTime? = null

    /**
     * Computed kinds (autonumber, formula, rollup, progress and created-at columns) become
     * read-only with a system-value tip, but only when the user has edit permission. Without
     * permission, the base class produces the message.
     */
    override fun refreshEditMsg() {
        if (textType == TextType.AUTONUMBER || textType == TextType.FORMULA || textType == TextType.ROLLUP || columnType == ColumnType.CREATED_AT || textType == TextType.PROGRESS) {
            if (hasEditPermission) {
                canEdit = false
                disableEditTips =
                    BaseApplication.getInstance().getString(R.string.cell_system_value_tips)
                return
            }
        }
        super.refreshEditMsg()
    }

    /**
     * Each option class is built by turning the untyped typeOptions back into JSON and reading it
     * as the typed class. A null typeOptions throws on !!, and like malformed JSON it falls back
     * to default options after a debug log.
     */
    private fun initTextType() {
        when (textType) {
            TextType.NUMBER, TextType.CURRENCY -> {
                numberOption = try {
                    GsonHelper.getInstance().fromJson(
                        GsonHelper.getInstance().toJson(typeOptions!!), NumberTypeOption::class.java
                    )
                } catch (ex: Exception) {
                    Logger.d(TAG, ex)
                    NumberTypeOption()
                }
            }
            TextType.DATETIME -> {
                dateOption = try {
                    GsonHelper.getInstance().fromJson(
                        GsonHelper.getInstance().toJson(typeOptions!!), DateTypeOption::class.java
                    )
                } catch (ex: Exception) {
                    Logger.d(TAG, ex)
                    DateTypeOption()
                }
            }
            TextType.FORMULA, TextType.ROLLUP -> {
                formulaOption = try {
                    GsonHelper.getInstance().fromJson(
                        GsonHelper.getInstance().toJson(typeOptions!!), FormulaTypeOption::class.java
                    )
                } catch (ex: Exception) {
                    Logger.d(TAG, ex)
                    FormulaTypeOption()
                }
                numberOption = formulaOption
                dateOption = formulaOption
            }
            TextType.PROGRESS -> {
                progressOptions = try {
                    GsonHelper.getInstance().fromJson(
                        GsonHelper.getInstance().toJson(typeOptions!!),
                        ProgressTypeOption::class.java
                    )
                } catch (ex: Exception) {
                    Logger.d(TAG, ex)
                    ProgressTypeOption()
                }
            }
            else -> {
            }
        }

        // Statuses come from typeOptions["statuses"]. If that key is missing, the error leaves the
        // dictionary empty, and every status then shows the name of a default StatusTypeOption.
        if (textType == TextType.LOOKUPSTATUS) {
            if (columnType == ColumnType.LOOKUP) {
                val optionList: List<StatusTypeOption> = try {
                    val json = GsonHelper.getInstance().toJson(typeOptions!!["statuses"]!!)
                    GsonHelper.getInstance().gson.fromJson(
                        json,
                        object : TypeToken<List<StatusTypeOption>>() {}.type
                    )
                } catch (ex: Exception) {
                    Logger.d("StatusCellItem", ex)
                    ArrayList()
                }

                statusOptionDict.clear()
                // If two entries share a statusId, the later one replaces the earlier.
                optionList.forEach {
                    statusOptionDict[it.statusId] = it
                }
            }
        }

        refreshEditMsg()
    }

    /**
     * For lookup cells, value is expected to be a list, and each element is formatted and joined
     * with ", ". If a lookup value is not a list, the elvis return leaves text and hasContent
     * unchanged even though field has already been updated.
     */
    override var value: Any? = null
        set(value) {
            field = value
            text = if (lookupModel != null) {
                val list = value as? List<*>
                list?.map {
                    getTextFromValue(it)
                }?.joinToString(separator = ", ")
            } else {
                getTextFromValue(value)
            } ?: return
            hasContent = text.isNotEmpty()
        }

    /**
     * Null is turned into "" before it reaches the number, date and progress helpers, which return
     * "" for any type they do not accept. The date branches also store the parsed result in date.
     * ROLLUP falls through to the last branch, so only a String rollup value is shown.
     */
    private fun getTextFromValue(value: Any?): String {
        when (textType) {
            TextType.NUMBER, TextType.AUTONUMBER, TextType.CURRENCY -> {
                return getNumberText(value ?: "")
            }
            TextType.DATETIME -> {
                return getDateText(value ?: "")
            }
            TextType.FORMULA -> {
                when (formulaOption.resultType) {
                    FormulaResultType.NUMBER -> {
                        return getNumberText(value ?: "")
                    }
                    FormulaResultType.DATE -> {
                        return getDateText(value ?: "")
                    }
                    FormulaResultType.TEXT -> {
                        return (value as? String) ?: ""
                    }
                }
            }
            TextType.PROGRESS -> {
                return getProgressText(value ?: "")
            }
            // Ratings are truncated to an Int, so 3.7 is shown as "3".
            TextType.LOOKUPRATING -> {
                return when (value) {
                    is BigDecimal -> {
                        value.toInt()
                    }
                    is Double -> {
                        value.toInt()
                    }
                    is Int -> {
                        value
                    }
                    else -> null
                }?.toString()
                    ?: ""
            }
            TextType.LOOKUPSTATUS -> {
                return getStatusText(value)
            }
            else -> {
                return (value as? String) ?: ""
            }
        }
    }

    /**
     * Progress is stored as a fraction. For example, 0.456 is scaled to 45.6, formatted with two
     * decimals and no separator, and followed by " %".
     */
    private fun getProgressText(value: Any): String {
        val number = when (value) {
            is BigDecimal -> {
                value.toDouble()
            }
            is Double -> {
                value
            }
            else -> null
        } ?: return ""
        return ItemFormatter.formatNumber(
            number * 100,
            2,
            false
        ) + " %"
    }

    /**
     * Numbers are re-parsed from the displayed text, not taken from value. A PERCENTAGE cell
     * showing "15.00" therefore yields 0.15, and text that does not parse yields "". Dates come
     * from date as an ISO string.
     */
    override fun getData(): Any {
            return when (textType) {
                TextType.NUMBER, TextType.AUTONUMBER, TextType.CURRENCY -> {
                    getNumber(this.text) ?: ""
                }
                TextType.DATETIME -> {
                    date?.let { ItemFormatter.formatIsoDate(it) } ?: ""
                }
                else -> {
                    this.text
                }
            }
        }

    /**
     * date is the source for getData and the update inputs, while text is only the display, so
     * both are refreshed together here.
     */
    fun refreshDate(date: DateTime?) {
        this.date = date
        this.text = this.dateText()
        this.hasContent = this.text.isNotEmpty()
    }

    /**
     * Only a String is parsed, and its result, possibly null, replaces date. Any other input
     * returns "" and leaves date as it was.
     */
    private fun getDateText(itemValue: Any?): String {
        return when (val value = itemValue) {
            is String -> {
                this.date = parseDate(value)
                dateText()
            }
            else -> {
                ""
            }
        }
    }

    /**
     * A status id that is not in statusOptionDict is shown with the name of a default
     * StatusTypeOption.
     */
    private fun getStatusText(value: Any?): String {
        return when (val statusId = value as? String) {
            null -> {
                ""
            }
            else -> {
                (statusOptionDict[statusId] ?: StatusTypeOption()).name
            }
        }
    }

    /**
     * Patterns are looked up from the option's date and time format keys, and the time pattern is
     * appended only when includeTime is set. A null date, or a formatting error (which is logged),
     * gives "".
     */
    fun dateText(): String {
        val dateFormat = DateTypeOption.DateFormatMap[dateOption.getDateFormat()]
        if (date != null) {
            if (dateOption.includeTime) {
                val timeFormat = DateTypeOption.TimeFormatMap[dateOption.getTimeFormat()]
                try {
                    return date!!.format("$dateFormat $timeFormat")
                } catch (ex: Exception) {
                    Logger.d(TAG, ex)
                }
            } else {
                try {
                    return date!!.format(dateFormat.toString())
                } catch (ex: Exception) {
                    Logger.d(TAG, ex)
                }
            }
        }
        return ""
    }

    override fun clear() {
        // The display state and date are reset; value keeps its contents.
        date = null
        text = ""
        hasContent = false
    }

    /**
     * Only BigDecimal and Double are formatted; anything else gives "". With PERCENTAGE, 0.15
     * becomes 15.0. With precision 0 or less, a whole number is shown, so 15.0 shows as "15".
     */
    fun getNumberText(itemValue: Any): String {
        val value = when (itemValue) {
            is BigDecimal -> {
                itemValue.toDouble()
            }
            is Double -> {
                itemValue
            }
            else -> {
                return ""
            }
        }

        var number = value
        var useSeparator = false
        if (numberOption.numberFormat == NumberFormat.PERCENTAGE) {
            number *= 100
        } else if (numberOption.numberFormat == NumberFormat.DECIMAL_WITH_COMMAS) {
            useSeparator = true
        }
        if (numberOption.precision <= 0) {
            return ItemFormatter.formatNumber(number, 0, useSeparator)
        }

        return ItemFormatter.formatNumber(number, numberOption.precision, useSeparator)
    }

    /**
     * Emptiness follows the displayed text, not value, so after clear() the cell counts as empty
     * even though value is kept.
     */
    override fun isEmpty(): Boolean {
        return !hasContent
    }

    /**
     * Reverses getNumberText. Commas are stripped for DECIMAL_WITH_COMMAS, and PERCENTAGE divides
     * by 100, so "15.00" becomes 0.15. Empty or unparsable text gives null, so a cleared number
     * cell is sent with no value.
     */
    private fun getNumber(text: String): Double? {
        return try {
            val newText = if (numberOption.numberFormat == NumberFormat.DECIMAL_WITH_COMMAS) {
                text.replace(",", "")
            } else {
                text
            }
            val number = newText.toDouble()
            if (numberOption.numberFormat == NumberFormat.PERCENTAGE) {
                number / 100
            } else {
                number
            }
        } catch (ex: Exception) {
            Logger.d(TAG, ex)
            null
        }
    }

    /**
     * Numeric kinds send the number parsed from text under the column's own type. DATETIME sends
     * the ISO date, or "" when no date is set. Every other kind uses the base class. The fifth
     * positional argument is passed as Input.absent().
     */
    override fun newUpdateCellInput(): UpdateCellInput {
        val value = when (textType) {
            TextType.CURRENCY, TextType.NUMBER, TextType.AUTONUMBER -> {
                CellValueInput(
                    type = columnType,
                    number = Input.fromNullable(
                        getNumber(
                            this.text
                        )
                    )
                )
            }
            TextType.DATETIME -> {
                CellValueInput(
                    type = ColumnType.DATETIME,
                    dateTime = Input.fromNullable(
                        date?.let { ItemFormatter.formatIsoDate(it) } ?: ""
                    )
                )
            }
            else -> {
                return super.newUpdateCellInput()
            }
        }
        return UpdateCellInput(
            workspaceId = workspaceId,
            tableId = tableId,
            columnId = columnID,
            rowId = rowId,
            Input.absent(),
            action = UpdateCellActionInput(
                type = UpdateAction.SET_VALUE,
                value = value
            )
        )
    }

    /**
     * Uses the same value mapping as newUpdateCellInput but wraps it in a taskflow SET_VALUE
     * action, so the two must be changed together.
     */
    override fun newUpdateTaskCellAction(): TaskflowUpdateCellActionInput {
        val value = when (textType) {
            TextType.CURRENCY, TextType.NUMBER, TextType.AUTONUMBER -> {
                TaskflowCellValueInput(
                    type = columnType,
                    number = Input.fromNullable(
                        getNumber(
                            this.text
                        )
                    )
                )
            }
            TextType.DATETIME -> {
                TaskflowCellValueInput(
                    type = ColumnType.DATETIME,
                    dateTime = Input.fromNullable(
                        date?.let { ItemFormatter.formatIsoDate(it) } ?: ""
                    )
                )
            }
            else -> {
                return super.newUpdateTaskCellAction()
            }
        }
        return TaskflowUpdateCellActionInput(
            type = TaskflowUpdateAction.SET_VALUE,
            value = value
        )
    }

    /**
     * Returns only the value part, built with the same mapping as the other two builders.
     */
    override fun newUpdateWalkCellInput(): CellValueInput {
        return when (textType) {
            TextType.CURRENCY, TextType.NUMBER, TextType.AUTONUMBER -> {
                CellValueInput(
                    type = columnType,
                    number = Input.fromNullable(
                        getNumber(
                            this.text
                        )
                    )
                )
            }
            TextType.DATETIME -> {
                CellValueInput(
                    type = ColumnType.DATETIME,
                    dateTime = Input.fromNullable(
                        date?.let { ItemFormatter.formatIsoDate(it) } ?: ""
                    )
                )
            }
            else -> {
                super.newUpdateWalkCellInput()
            }
        }
    }

    /**
     * Rebuilds text from raw input. Numeric kinds are parsed and reformatted by getNumberText, so
     * "1234.5" is shown according to numberOption. LOOKUPRATING must be an integer string. Any
     * parse failure, such as "abc" for NUMBER, is logged and clears text. DATETIME and
     * LOOKUPSTATUS reach the last branch and give "".
     */
    fun refreshText(str: String) {
        try {
            this.text = when (textType) {
                TextType.CURRENCY, TextType.NUMBER -> {
                    getNumberText(str.toDouble())
                }
                TextType.AUTONUMBER -> {
                    getNumberText(str.toDouble())
                }
                TextType.FORMULA -> {
                    when (formulaOption.resultType) {
                        FormulaResultType.NUMBER -> {
                            getNumberText(str.toDouble())
                        }
                        FormulaResultType.DATE -> {
                            // Besides returning text, this also sets date from the parsed string.
                            getDateText(str)
                        }
                        FormulaResultType.TEXT -> {
                            str
                        }
                    }
                }
                // PROGRESS text is kept exactly as given here and is not scaled to a percent the
                // way getProgressText does.
                TextType.ROLLUP, TextType.TEXT, TextType.PHONENUMBER, TextType.EMAIL, TextType.PROGRESS -> {
                    str
                }
                TextType.LOOKUPRATING -> {
                    str.toInt().toString()
                }
                else -> {
                    ""
                }
            }
        } catch (ex: Exception) {
            Logger.d(TAG, ex)
            this.text = ""
        }

        this.hasContent = this.text.isNotEmpty()
    }

    companion object {

        const val TAG = "TextCellItem"
    }
}
