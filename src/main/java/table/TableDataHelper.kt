/*
 * Turns a table's raw row and column JSON into per-row display models for one view. Each kept row
 * gets fresh copies of the view's column models, and formatCellValue fills them with the cell
 * value and a text rendering; all of a row's texts are joined into one string. filterByView and
 * filterRows first pick the rows that pass the view's global or local filters by asking
 * JsRowEngine about each row, and they store the view, row and column JSON in the table cache.
 * sortRows orders the rows by their stored order and then by the id list JsRowEngine returns.
 * buildTableDetail runs this on freshly loaded data, and refilterRows reruns it from what the
 * cache already holds, so refilterRows depends on an earlier buildTableDetail call.
 */
package table

import com.google.gson.reflect.TypeToken
import app.datacenter.CollaboratorCache
import app.database.DatabaseProvider
import app.jsengine.JsRowEngine
import app.api.TableApi
import app.node.serialization.GsonHelper
import taskflow.TaskflowTableParser
import app.ui.ItemFormatter
import util.Logger
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.file.GetTableConfigQuery
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.db.entity.UserEntity
import com.norlavik.android.app.provider.model.AutoNumberItemModel
import com.norlavik.android.app.provider.model.CheckboxItemModel
import com.norlavik.android.app.provider.model.ColumnTypeClient
import com.norlavik.android.app.provider.model.CurrencyItemModel
import com.norlavik.android.app.provider.model.EmailItemModel
import com.norlavik.android.app.provider.model.FileColumnData
import com.norlavik.android.app.provider.model.FileRowData
import com.norlavik.android.app.provider.model.FileType
import com.norlavik.android.app.provider.model.FileTypeData
import com.norlavik.android.app.provider.model.FormulaItemModel
import com.norlavik.android.app.provider.model.ITableCache
import com.norlavik.android.app.provider.model.LongTextItemModel
import com.norlavik.android.app.provider.model.LookupItemModel
import com.norlavik.android.app.provider.model.LookupTypeOption
import com.norlavik.android.app.provider.model.NumberItemModel
import com.norlavik.android.app.provider.model.PhoneItemModel
import com.norlavik.android.app.provider.model.RatingItemModel
import com.norlavik.android.app.provider.model.ReferenceItemModel
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.RollUpItemModel
import com.norlavik.android.app.provider.model.SelectItemOption
import com.norlavik.android.app.provider.model.StatusItemOption
import com.norlavik.android.app.provider.model.TableCache
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.provider.model.TableRow
import com.norlavik.android.app.provider.model.TableViewItem
import com.norlavik.android.app.provider.model.TextItemModel
import com.norlavik.android.app.provider.model.TimeItemModel
import com.norlavik.android.app.provider.model.mimeTypeMap
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import app.util.parseDate
import app.util.swapItems

/**
 * 表格列模型填充、单元格格式化、行筛选与排序的辅助逻辑。
 */
object TableDataHelper {

    /**
     * Builds the view's display data from freshly loaded rows. filterByView must run first: it
     * stores the view, row and column JSON in tableCache and sets operateRowPass, and the loop
     * below reads both. Each kept row gets its own copies of allColumnModelArray, so filling one
     * row's cells never changes another row's models. The rows are then sorted, the operate row is
     * moved back toward its remembered index, the view is recorded on the cache, and the
     * operate-row state is cleared before the result is returned.
     */
    fun buildTableDetail(workspaceId: String, viewId: String, rowArray: ArrayList<TableRow>, isHidden: Boolean, isRefilter: Boolean, originJson: Map<String, Any?>, tableCache: TableCache, allColumnModelArray: MutableList<FileColumnData>, rowOrderDict: Map<String, Double>): TableDetailData {
        // The first value is the set of ids of rows that passed, or null when the chosen filter
        // group is an empty map. The second value says whether that set applies at all. For
        // example, (null, false) keeps every row, and ({r1}, true) keeps only r1, plus the operate
        // row if it has not passed.
        val refilterData = filterByView(
            originJson,
            isHidden,
            isRefilter,
            workspaceId,
            tableCache,
            viewId
        )

        val refilterRows: Set<String>? = refilterData.first
        val isUseRefilter = refilterData.second

        val list = ArrayList<FileRowData>()
        // An empty rowArray returns at once. filterByView has already updated the cache, but
        // curTableRowsArray, changeView and clearOperateRow are not reached on this path.
        if (rowArray.isEmpty()) {
            val detail = TableDetailData()
            detail.viewId = viewId
            detail.role = tableCache.role
            detail.tableCache = tableCache
            return detail
        }

        // A Gson round trip builds new TableRow objects, and refilterRows later reads this list.
        // If serialization fails, the cache gets an empty list, and later refilter calls then
        // produce no rows.
        val cachedRows: List<TableRow>? = try {
            val gson = GsonHelper.instance
            val rowArrayJson: String = gson.toJson(rowArray)
            gson.gson.fromJson<List<TableRow>>(rowArrayJson, object : TypeToken<List<TableRow>>() {}.type)
        } catch (e: Exception) {
            Logger.logError("TableApi", e)
            ArrayList()
        }
        tableCache.curTableRowsArray = cachedRows

        // When filtering applies, a row missing from the passing set is skipped. The only
        // exception is the operate row while operateRowPass is still false, which the empty branch
        // keeps. When isUseRefilter is false, every row is kept.
        for (rowMap in rowArray) {
            if (isUseRefilter && refilterRows != null && !refilterRows.contains(rowMap.id)) {
                if (rowMap.id == tableCache.operateRowId && !tableCache.operateRowPass) {
                    // 正在操作的行尚未通过筛选时仍然保留
                } else {
                    continue
                }
            }

            val info = FileRowData()
            info.rowId = rowMap.id
            info.createdBy = rowMap.createdBy
            val columnData = ArrayList<FileColumnData>()
            // copyColumn gives every row separate item models, because formatCellValue writes each
            // cell's value into the model it is given.
            for (model in allColumnModelArray) {
                val newModel = copyColumn(model)
                columnData.add(newModel)
            }

            // If the cells are not a map, data becomes null, and formatRowCells then returns the
            // copied columns unfilled with an empty text.
            val data = try {
                rowMap.cells as? Map<String, Any?>
            } catch (e: Exception) {
                Logger.logError("TableApi", e)
                null
            }
            // A formatting failure is only logged. rowDataArray and allCellsStringValue keep their
            // FileRowData defaults, and the row is still added to the list.
            try {
                val formatResult = formatRowCells(data, columnData, workspaceId)
                info.rowDataArray = ArrayList(formatResult.first)
                info.allCellsStringValue = formatResult.second
            } catch (e: Exception) {
                Logger.logError("TableApi", e)
            }

            // A row with no entry in rowOrderDict gets order 0.0, so compareByOrder places it
            // ahead of every row with a positive order.
            info.order = rowOrderDict[rowMap.id] ?: 0.0

            if (allColumnModelArray.size == 1) {
                info.isOneColumn = true
            }

            // Marks the operate row that was kept only by the exception above, so the display can
            // tell it failed the current filter.
            if (!tableCache.operateRowPass && rowMap.id == tableCache.operateRowId) {
                info.isRefilter = true
            }
            list.add(info)
        }

        // buildRows reads the rows, views and columns again from originJson and hands copies of
        // them to sortRows together with the already formatted rows.
        val sortedList = buildRows(
            list,
            originJson,
            allColumnModelArray,
            isHidden,
            isRefilter,
            workspaceId,
            viewId
        )
        // Moves the operate row back to the index saved in tableCache.operateRowIndex, and a
        // negative saved index is treated as 0. For example, if the saved index is 2 and the row
        // is now sorted at 5, the row records resortIndex 5, isResort true and resortOriginIndex
        // 2, and then swapItems(5, 2) is called. A row already at its saved index gets isResort
        // false.
        val operateRowIdValue = tableCache.operateRowId
        if (operateRowIdValue != null) {
            val operateRowIndexValue = tableCache.operateRowIndex
            if (operateRowIndexValue != null) {
                for (index in sortedList.indices) {
                    val info = sortedList[index]
                    if (info.rowId == operateRowIdValue) {
                        if (operateRowIndexValue != index) {
                            var originIndex = operateRowIndexValue
                            if (operateRowIndexValue < 0) {
                                originIndex = 0
                            }
                            info.resortIndex = index
                            info.isResort = true
                            info.resortOriginIndex = originIndex
                            sortedList.swapItems(index, originIndex)
                        } else {
                            info.isResort = false
                        }
                        break
                    }
                }
            }
        }

        // Records this view, with the view JSON and view list currently held by the cache, as the
        // cache's current view under viewId.
        val viewItem = TableViewItem()
        viewItem.viewId = viewId
        viewItem.curTableViewJson = tableCache.curTableViewJson
        viewItem.curTableViews = tableCache.curTableViews
        tableCache.changeView(viewId, viewItem)

        // The entire sorted list is written to the log as one string.
        val logValue = sortedList.toString()
        Logger.log("TableApi", logValue)

        val detail = TableDetailData()
        detail.viewId = viewId
        detail.data.addAll(sortedList)
        detail.role = tableCache.role
        detail.tableCache = tableCache
        // clearOperateRow runs last. The operate row has already been used by the keep rule, the
        // isRefilter flag and the reorder above, and clearing it earlier would remove its
        // exception from this pass.
        tableCache.clearOperateRow()
        return detail
    }

    /**
     * Maps client column types to the GraphQL ColumnType. toColumnType returns UNKNOWN__ for any
     * client type without an entry here, and formatCellValue renders such a cell as an empty
     * string.
     */
    val columnTypeMap = hashMapOf<ColumnTypeClient, ColumnType>(
        ColumnTypeClient.TEXT to ColumnType.TEXT,
        ColumnTypeClient.LONG_TEXT to ColumnType.LONG_TEXT,
        ColumnTypeClient.DATETIME to ColumnType.DATETIME,
        ColumnTypeClient.RECORD_REFERENCE to ColumnType.RECORD_REFERENCE,
        ColumnTypeClient.INTEGRATION_REFERENCE to ColumnType.INTEGRATION_REFERENCE,
        ColumnTypeClient.CURRENCY to ColumnType.CURRENCY,
        ColumnTypeClient.NUMBER to ColumnType.NUMBER,
        ColumnTypeClient.CHECKBOX to ColumnType.CHECKBOX,
        ColumnTypeClient.MULTI_SELECT to ColumnType.MULTI_SELECT,
        ColumnTypeClient.SELECT to ColumnType.SELECT,
        ColumnTypeClient.FORMULA to ColumnType.FORMULA,
        ColumnTypeClient.MULTI_ATTACHMENT to ColumnType.MULTI_ATTACHMENT,
        ColumnTypeClient.CREATED_BY to ColumnType.CREATED_BY,
        ColumnTypeClient.ROLLUP to ColumnType.ROLLUP,
        ColumnTypeClient.UNIQUE_ID to ColumnType.UNIQUE_ID,
        ColumnTypeClient.RATING to ColumnType.RATING,
        ColumnTypeClient.PHONE to ColumnType.PHONE,
        ColumnTypeClient.EMAIL to ColumnType.EMAIL,
        ColumnTypeClient.COLLABORATOR to ColumnType.COLLABORATOR,
        ColumnTypeClient.AUTO_NUMBER to ColumnType.AUTO_NUMBER,
        ColumnTypeClient.NOOP to ColumnType.NOOP,
        ColumnTypeClient.CREATED_AT to ColumnType.CREATED_AT,
        ColumnTypeClient.STATUS to ColumnType.STATUS
    )

    /**
     * Reads the rows, views and columns from the raw table JSON and selects the view whose id
     * equals viewId. If no view matches, an empty map is used, which has no sorts, so sortRows
     * returns the rows ordered by order alone.
     */
    fun buildRows(rows: ArrayList<FileRowData>, originJson: Map<String, Any?>, columns: List<FileColumnData>, isHidden: Boolean, isRefilter: Boolean, workspaceId: String, viewId: String): ArrayList<FileRowData> {
        val list = originJson["rows"] as? List<Map<String, Any?>> ?: ArrayList()
        val viewArr = originJson["views"] as? List<Map<String, Any?>> ?: ArrayList()
        val viewJson = viewArr.firstOrNull { it["id"] == viewId } ?: HashMap()
        val columnsArr = originJson["columns"] as? List<Map<String, Any?>> ?: ArrayList()

        // Gson copies are needed because sortRows rewrites each row's cells through pickSortCells
        // and writes types into the columns through defaultTypeFields. filterByView stores the
        // original row list on the cache, so changing it here would change the cached JSON. A
        // failed copy becomes an empty list.
        val rowCells: List<MutableMap<String, Any>> = try {
            val gson = GsonHelper.instance
            val listJson: String = gson.toJson(list)
            gson.gson.fromJson(listJson, object : TypeToken<List<MutableMap<String, Any>>>() {}.type)
        } catch (e: Exception) {
            Logger.logError("TableApi", e)
            ArrayList()
        }
        val viewColumns: List<MutableMap<String, Any>> = try {
            val gson = GsonHelper.instance
            val columnsJson: String = gson.toJson(columnsArr)
            gson.gson.fromJson(columnsJson, object : TypeToken<List<MutableMap<String, Any>>>() {}.type)
        } catch (e: Exception) {
            Logger.logError("TableApi", e)
            ArrayList()
        }

        return sortRows(rows, columns, viewJson, viewColumns, rowCells, isHidden, isRefilter, workspaceId)
    }

    /**
     * Fills each column model in list in place with the cell stored under its columnId, and
     * returns the same list with every rendered text joined without a separator. For example,
     * cells {c1:"a", c2:"b"} over columns c1 and c2 give "ab". A column with no cell is formatted
     * from null.
     */
    fun formatRowCells(rowCell: Map<String, Any?>?, list: MutableList<FileColumnData>, workspaceId: String): Pair<MutableList<FileColumnData>, String> {
        if (rowCell == null) {
            return Pair(list, "")
        }
        val builder = StringBuilder()
        for (column in list) {
            val value = rowCell[column.columnId]
            val str = formatCellValue(value, column, workspaceId)
            builder.append(str)
        }
        return Pair(list, builder.toString())
    }

    /**
     * Returns null when the cache has no map for the workspace or the user is not in it.
     */
    fun findUser(userId: String, workspaceId: String): UserEntity? {
        val userMap = CollaboratorCache.allUserMaps[workspaceId] as Map<String, UserEntity>? ?: return null
        return userMap[userId]
    }

    /**
     * Returns "" for a null value. For PERCENTAGE the value is multiplied by 100, so 0.256 becomes
     * 25.6, and the caller appends the percent sign. CURRENCY and DECIMAL_WITH_COMMAS pass
     * isAddZero true to ItemFormatter. Any other format passes the value unchanged with isAddZero
     * false.
     */
    fun formatNumber(value: Double?, format: String, precision: Int): String {
        if (value == null) {
            return ""
        }
        var isAddZero = false
        var numberValue: Double = value
        when (format) {
            "PERCENTAGE" -> {
                numberValue *= 100.0
            }
            "CURRENCY", "DECIMAL_WITH_COMMAS" -> {
                isAddZero = true
            }
        }
        return ItemFormatter.formatNumber(numberValue, precision, isAddZero)
    }

    /**
     * Returns "" for an empty string or one that parseDate cannot read. Without time the result is
     * year/month/day. With time in 24-hour mode it is year/month/day hour:minute. In 12-hour mode
     * the text is built by hand, with the localized AM or PM text placed between the date and the
     * time.
     */
    fun formatDateTime(str: String, includeTime: Boolean, isTwelveHour: Boolean): String {
        var result = ""
        if (str.isNotEmpty()) {
            val date = parseDate(str)
            if (date != null) {
                val year = date.year
                val month = date.monthOfYear
                val day = date.dayOfMonth
                val hour = date.hourOfDay
                val minute = date.minuteOfHour
                if (includeTime) {
                    if (isTwelveHour) {
                        // Month and day are zero-padded to two digits, so 3 becomes "03" and 11
                        // stays "11".
                        val monthText = if (month > 9) String.format("%d", month) else String.format("0%d", month)
                        val dayText = if (day > 9) String.format("%d", day) else String.format("0%d", day)
                        // Hours after 12 have 12 subtracted, so 15:05 is shown with the PM text
                        // and "03:05". Hours before 12 use the AM text, and hour 0 is shown as 12.
                        val hourText = if (hour > 12) {
                            val twelveHour = hour - 12
                            if (twelveHour > 9) String.format("%d", twelveHour) else String.format("0%d", twelveHour)
                        } else {
                            // Hour 12 itself is not reduced and takes the PM text, so 12:30 shows
                            // as "12:30" after the PM text. Hour 9 with minute 7 shows as "09:07"
                            // after the AM text.
                            if (hour > 9) String.format("%d", hour) else if (hour == 0) "12" else String.format("0%d", hour)
                        }
                        // Minutes are padded the same way, so 5 becomes "05".
                        val minuteText = if (minute > 9) String.format("%d", minute) else String.format("0%d", minute)
                        val amText = BaseApplication.application.resources.getString(R.string.task_list_section_am)
                        val pmText = BaseApplication.application.resources.getString(R.string.task_list_section_pm)
                        // Both the AM and PM versions are built, and the hour decides which one is
                        // returned. Hours 0 to 11 take the AM text, and hours 12 to 23 take the PM
                        // text.
                        val amTime = String.format("%d/%s/%s %s %s:%s", year, monthText, dayText, amText, hourText, minuteText)
                        val pmTime = String.format("%d/%s/%s %s %s:%s", year, monthText, dayText, pmText, hourText, minuteText)
                        result = if (hour < 12) amTime else pmTime
                    } else {
                        result = date.toString("yyyy/MM/dd HH:mm")
                    }
                } else {
                    result = date.toString("yyyy/MM/dd")
                }
            }
        }
        return result
    }

    /**
     * Dispatches on the column's type. Each branch writes the parsed value into the matching item
     * model of fileColumnData, changing that model, and returns the text used in the row's joined
     * string. Branches that return nothing fall through to "" at the end. These include UNIQUE_ID,
     * NOOP, a SELECT or STATUS id with no matching option, a NUMBER without a format, a CURRENCY
     * value of another class, and RATING.
     */
    fun formatCellValue(value: Any?, fileColumnData: FileColumnData, workspaceId: String): String {
        var numberText: String
        var dateTextOrFormat: String
        val list: ArrayList<ReferenceTypeData>
        val options: java.util.ArrayList<SelectItemOption>
        var contactText: String
        var ratingValue: Double
        val doubleValue: Double?
        val intValue: Int?

        when (fileColumnData.type) {
            // A value that is not a String is treated as "". If text_item is null, the text is
            // still returned but is not stored.
            ColumnType.TEXT -> {
                val originValue = (value as? String) ?: ""
                fileColumnData.text_item?.value = originValue
                return originValue
            }

            ColumnType.LONG_TEXT -> {
                val originValue = (value as? String) ?: ""
                fileColumnData.long_text_item?.value = originValue
                return originValue
            }

            // Keeps both the raw string in originValue and the formatted text in value.
            // includeTime and isTwelveHour default to false when time_item is missing.
            ColumnType.DATETIME -> {
                val originValue = (value as? String) ?: ""
                dateTextOrFormat = formatDateTime(originValue, fileColumnData.time_item?.includeTime ?: false, fileColumnData.time_item?.isTwelveHour ?: false)
                fileColumnData.time_item?.value = dateTextOrFormat
                fileColumnData.time_item?.originValue = originValue
                return dateTextOrFormat
            }

            // Expects a list of maps with id and visibleName, and anything else becomes an empty
            // list. The previous values are cleared first, so formatting the same model twice does
            // not duplicate entries. Visible names are joined without a separator, so
            // [{visibleName:"A"}, {visibleName:"B"}] gives "AB".
            ColumnType.RECORD_REFERENCE -> {
                val listData: List<Map<String, Any?>> = try {
                    value as? List<Map<String, Any?>> ?: ArrayList()
                } catch (e: Exception) {
                    Logger.logError("TableApi", e)
                    ArrayList()
                }
                fileColumnData.reference_item?.values?.clear()
                val builder = StringBuilder()
                if (listData.isNotEmpty()) {
                    list = arrayListOf()
                    for (reference in listData) {
                        val references = ReferenceTypeData()
                        references.id = (reference["id"] as? String) ?: ""
                        references.visibleName = (reference["visibleName"] as? String) ?: ""
                        list.add(references)
                        builder.append(references.visibleName)
                    }
                    fileColumnData.reference_item?.values?.addAll(list)
                }
                return builder.toString()
            }

            // Same parsing as RECORD_REFERENCE, but the results go into subtable_item.
            ColumnType.SUBTABLE -> {
                val listData: List<Map<String, Any?>> = try {
                    value as? List<Map<String, Any?>> ?: ArrayList()
                } catch (e: Exception) {
                    Logger.logError("TableApi", e)
                    ArrayList()
                }
                fileColumnData.subtable_item?.values?.clear()
                val builder = StringBuilder()
                if (listData.isNotEmpty()) {
                    list = arrayListOf()
                    for (reference in listData) {
                        val references = ReferenceTypeData()
                        references.id = (reference["id"] as? String) ?: ""
                        references.visibleName = (reference["visibleName"] as? String) ?: ""
                        list.add(references)
                        builder.append(references.visibleName)
                    }
                    fileColumnData.subtable_item?.values?.addAll(list)
                }
                return builder.toString()
            }

            // Same parsing as RECORD_REFERENCE, and it writes into the same reference_item field.
            ColumnType.INTEGRATION_REFERENCE -> {
                val listData: List<Map<String, Any?>> = try {
                    value as? List<Map<String, Any?>> ?: ArrayList()
                } catch (e: Exception) {
                    Logger.logError("TableApi", e)
                    ArrayList()
                }
                fileColumnData.reference_item?.values?.clear()
                val builder = StringBuilder()
                if (listData.isNotEmpty()) {
                    list = arrayListOf()
                    for (reference in listData) {
                        val references = ReferenceTypeData()
                        references.id = (reference["id"] as? String) ?: ""
                        references.visibleName = (reference["visibleName"] as? String) ?: ""
                        list.add(references)
                        builder.append(references.visibleName)
                    }
                    fileColumnData.reference_item?.values?.addAll(list)
                }
                return builder.toString()
            }

            ColumnType.CURRENCY -> {
                val isBigDecimal = value is BigDecimal
                // A BigDecimal sets both doubleValue and intValue, and the Double path wins. The Int path runs
                // only for a plain Int value. A value of any other class returns "" and leaves
                // currency_item unchanged.
                doubleValue = if (isBigDecimal) (value as BigDecimal).toDouble() else (value as? Double)
                intValue = if (isBigDecimal) (value as BigDecimal).toInt() else (value as? Int)
                if (doubleValue != null) {
                    fileColumnData.currency_item?.value = doubleValue
                    // precision falls back to 1 only when currency_item is null. The result is the
                    // currencyFormat text, a space, then ItemFormatter's number text.
                    numberText = formatNumber(fileColumnData.currency_item?.value, "CURRENCY", fileColumnData.currency_item?.precision ?: 1)
                    return String.format("%s %s", fileColumnData.currency_item?.currencyFormat, numberText)
                } else if (intValue != null) {
                    fileColumnData.currency_item?.value = intValue.toDouble()
                    numberText = formatNumber(fileColumnData.currency_item?.value, "CURRENCY", fileColumnData.currency_item?.precision ?: 1)
                    return String.format("%s %s", fileColumnData.currency_item?.currencyFormat, numberText)
                }
            }

            // Only a BigDecimal or a Double is read, so any other value, including an Int, stores
            // null. The text is returned only when numberFormat is not null. With PERCENTAGE a "%"
            // is appended after formatNumber has multiplied by 100, so 0.5 renders as the text for
            // 50.0 followed by "%". A missing number_item or format falls through to "".
            ColumnType.NUMBER -> {
                doubleValue = if (value is java.math.BigDecimal) value.toDouble() else value as? Double
                fileColumnData.number_item?.value = doubleValue
                dateTextOrFormat = fileColumnData.number_item?.numberFormat ?: ""
                if (fileColumnData.number_item?.numberFormat != null) {
                    numberText = formatNumber(fileColumnData.number_item?.value, dateTextOrFormat, fileColumnData.number_item?.precision ?: 1)
                    return if (dateTextOrFormat == "PERCENTAGE") {
                        "${numberText}%"
                    } else {
                        numberText
                    }
                }
            }

            // A checkbox never adds text to the row string. A value that is not a Boolean is
            // stored as false, and nothing is stored when checkbox_item is null.
            ColumnType.CHECKBOX -> {
                return if (fileColumnData.checkbox_item == null) {
                    ""
                } else {
                    fileColumnData.checkbox_item?.value = (value as? Boolean) ?: false
                    ""
                }
            }

            // The selected ids are matched against multi_select_all_option in the order of the
            // ids, and unknown ids are dropped. For example, ids [b, a] with options a=Red and
            // b=Blue give "BlueRed". A new list replaces multi_select_options on every call.
            ColumnType.MULTI_SELECT -> {
                val optionIds: List<String> = try {
                    value as? List<String> ?: ArrayList()
                } catch (e: Exception) {
                    Logger.logError("TableApi", e)
                    ArrayList()
                }
                options = arrayListOf()
                val builder = StringBuilder()
                for (optionId in optionIds) {
                    for (option in fileColumnData.multi_select_all_option) {
                        if (option.optionId == optionId) {
                            options.add(option)
                            builder.append(option.name)
                        }
                    }
                }
                fileColumnData.multi_select_options = options
                return builder.toString()
            }

            // The first option whose optionId matches becomes select_current and its name is
            // returned. If nothing matches, select_current is left unchanged and the result is "".
            ColumnType.SELECT -> {
                val singleOptionId = (value as? String) ?: ""
                for (option in fileColumnData.select_all_option) {
                    if (option.optionId == singleOptionId) {
                        fileColumnData.select_current = option
                        return option.name
                    }
                }
            }

            // The same raw value is read both as text and as a number. A number is taken only from
            // a BigDecimal or a Double, and any other value gives 0.0.
            ColumnType.FORMULA -> {
                val originString = (value as? String) ?: ""
                val originNumber = when {
                    value is java.math.BigDecimal -> value.toDouble()
                    value is Double -> value
                    else -> 0.0
                }
                // From here on, value holds the text result and no longer the parameter.
                // string_value is set only for a non-empty string.
                var value = ""
                if (originString.isNotEmpty()) {
                    fileColumnData.formula_item?.string_value = originString
                    value = originString
                }
                // For NUMBER results the number is printed with %f, which gives six decimals in
                // the default locale, so 2.5 becomes "2.500000". For DATE results the string is
                // reformatted with the formula's time options. Any other result type returns the
                // raw string, which is "" when the value is not a String.
                return if (fileColumnData.formula_item?.resultType == "NUMBER") {
                    fileColumnData.formula_item?.number_value = originNumber
                    String.format("%f", originNumber)
                } else {
                    if (fileColumnData.formula_item?.resultType == "DATE") {
                        fileColumnData.formula_item?.time_value = formatDateTime(originString, fileColumnData.formula_item?.includeTime
                                ?: false, fileColumnData.formula_item?.isTwelveHour ?: false)
                        value = fileColumnData.formula_item?.time_value ?: ""
                        value
                    } else {
                        value
                    }
                }
            }

            // Each map in the list becomes a FileTypeData, and the file names are joined without a
            // separator to form the row text. attachment_items is cleared first, so repeated calls
            // on the same model do not accumulate entries.
            ColumnType.MULTI_ATTACHMENT -> {
                val listData: List<Map<String, Any?>> = try {
                    value as? List<Map<String, Any?>> ?: ArrayList()
                } catch (e: Exception) {
                    Logger.logError("TableApi", e)
                    ArrayList()
                }
                fileColumnData.attachment_items.clear()
                val builder = StringBuilder()
                if (listData.isNotEmpty()) {
                    val itemList = arrayListOf<FileTypeData>()
                    for (listDatum in listData) {
                        val data = FileTypeData()
                        data.url = (listDatum["url"] as? String) ?: ""
                        data.fileId = (listDatum["fileId"] as? String) ?: ""
                        data.fileName = (listDatum["fileName"] as? String) ?: ""
                        builder.append(data.fileName)
                        data.fileType = (listDatum["fileType"] as? String) ?: ""
                        data.fileKey = (listDatum["fileKey"] as? String) ?: ""
                        // A positive Long fileSize is used as it is. Otherwise a positive Double
                        // is truncated, so 2048.0 becomes 2048. In any other case fileSize keeps
                        // its default.
                        val fileSizeLong = (listDatum["fileSize"] as? Long) ?: 0L
                        val fileSizeDouble = (listDatum["fileSize"] as? Double) ?: 0.0
                        if (fileSizeLong > 0) {
                            data.fileSize = fileSizeLong
                        } else if (fileSizeDouble > 0) {
                            data.fileSize = fileSizeDouble.toLong()
                        }
                        // The image flag is true only when mimeTypeMap maps this fileType to
                        // IMAGE, and an unknown fileType gives false.
                        data.fileTypeIsImage = mimeTypeMap[data.fileType] == FileType.IMAGE
                        data.smallThumbUrl = (listDatum["smallThumbUrl"] as? String) ?: ""
                        data.mediumThumbUrl = (listDatum["mediumThumbUrl"] as? String) ?: ""
                        data.largeThumbUrl = (listDatum["largeThumbUrl"] as? String) ?: ""
                        itemList.add(data)
                    }
                    fileColumnData.attachment_items.addAll(itemList)
                }
                return builder.toString()
            }

            // The column's name is copied onto lookup_item before the values are formatted. A
            // missing lookup_item or missing options falls back to an empty LookupTypeOption.
            ColumnType.LOOKUP -> {
                fileColumnData.lookup_item?.name = fileColumnData.name
                return formatLookupValue(value, fileColumnData.lookup_item?.lookupOptions ?: LookupTypeOption(), fileColumnData, workspaceId)
            }

            // For DATE results, a comma-joined value such as "a, b" keeps only "a", which is
            // stored date-only formatted. The text returned is that first raw part, not the
            // formatted date. Other result types store and return the raw string.
            ColumnType.ROLLUP -> {
                var originValue = (value as? String) ?: ""
                if (fileColumnData.rollup_item?.resultType == "DATE") {
                    val dateStr: String?
                    val formatArr = mutableListOf<String>()
                    if (originValue.contains(", ")) {
                        formatArr.addAll(originValue.split(", "))
                        if (formatArr.isNotEmpty()) {
                            dateStr = formatArr.first()
                            originValue = dateStr ?: ""
                        }
                    }
                    fileColumnData.rollup_item?.value = formatDateTime(originValue, false, false)
                } else {
                    fileColumnData.rollup_item?.value = originValue
                }
                return originValue
            }

            // Only logs, so the row text for this cell is "".
            ColumnType.UNIQUE_ID -> {
                Logger.log("TableApi", "未处理uniqueId数据！！！！！！")
            }

            // A value that is neither a BigDecimal nor a Double becomes 0.0. It is stored only
            // when rating_item exists, and the cell never adds text to the row string.
            ColumnType.RATING -> {
                ratingValue = if (value is java.math.BigDecimal) {
                    value.toDouble()
                } else {
                    (value as? Double) ?: 0.0
                }

                if (fileColumnData.rating_item == null) {
                    return ""
                } else {
                    fileColumnData.rating_item?.value = ratingValue
                }
            }

            // A phone or email value that is not a String is stored and returned as "".
            ColumnType.PHONE -> {
                contactText = if (value is String) value else ""
                fileColumnData.phone_item?.value = contactText
                return contactText
            }

            ColumnType.EMAIL -> {
                contactText = if (value is String) value else ""
                fileColumnData.email_item?.value = contactText
                return contactText
            }

            // Each id is resolved through findUser in this workspace, and ids that are not found
            // are skipped. The nicknames of the users found are joined without a separator, and
            // the list of users replaces collaborator_users.
            ColumnType.COLLABORATOR -> {
                val optionIds: List<String> = try {
                    value as? List<String> ?: ArrayList()
                } catch (e: Exception) {
                    Logger.logError("TableApi", e)
                    ArrayList()
                }
                val options = arrayListOf<UserEntity>()
                val builder = StringBuilder()
                for (optionId in optionIds) {
                    val userEntity = findUser(optionId, workspaceId) ?: continue
                    options.add(userEntity)
                    builder.append(userEntity.nickName)
                }
                fileColumnData.collaborator_users = options
                return builder.toString()
            }

            // Doubles and BigDecimals are truncated, so 12.9 becomes 12, and any other value gives
            // 0. If auto_number_item is null, the text is still "0".
            ColumnType.AUTO_NUMBER -> {
                val integerVal = when {
                    value is BigDecimal -> value.toInt()
                    value is Double -> value.toInt()
                    value is Int -> value
                    else -> 0
                }

                fileColumnData.auto_number_item?.value = integerVal
                return String.format("%d", fileColumnData.auto_number_item?.value ?: 0)
            }

            // Options are matched by statusId. An empty or unmatched id leaves status_current
            // unchanged and returns "".
            ColumnType.STATUS -> {
                val optionId = (value as? String) ?: ""
                if (optionId.isNotEmpty()) {
                    for (option in fileColumnData.status_all) {
                        if (option.statusId == optionId) {
                            fileColumnData.status_current = option
                            return option.name
                        }
                    }
                }
            }

            // create_by_user is always overwritten, so an unknown or missing user id sets it to
            // null, and the text is then "".
            ColumnType.CREATED_BY -> {
                val userId = (value as? String) ?: ""
                fileColumnData.create_by_user = findUser(userId, workspaceId)
                return fileColumnData.create_by_user?.nickName ?: ""
            }

            // Handled like DATETIME, but uses create_at_item for both the options and the stored
            // values.
            ColumnType.CREATED_AT -> {
                val originValue = (value as? String) ?: ""
                dateTextOrFormat = formatDateTime(originValue, fileColumnData.create_at_item?.includeTime ?: false, fileColumnData.create_at_item?.isTwelveHour ?: false)
                fileColumnData.create_at_item?.value = dateTextOrFormat
                fileColumnData.create_at_item?.originValue = originValue
                return dateTextOrFormat
            }

            // Only logs, so the cell contributes "" to the row string.
            ColumnType.NOOP, ColumnType.UNKNOWN__ -> {
                Logger.log("TableApi", "未处理数据！！！！！！")
            }

            else -> {}
        }
        return ""
    }

    /**
     * First sorts cellArray in place by order, which also fixes orderList, the id order handed to
     * JsRowEngine. Global sorts are used unless this is a refilter, the local sorts are marked
     * modified, and isHidden is false. With no sort values, the order-sorted cellArray itself is
     * returned. Otherwise the rows are rebuilt in the order of the ids JsRowEngine returns.
     */
    fun sortRows(cellArray: ArrayList<FileRowData>, allColumn: List<FileColumnData>, firstView: Map<String, Any?>, originColumn: List<MutableMap<String, Any>>, rowCells: List<MutableMap<String, Any>>, isHidden: Boolean, isRefilter: Boolean, workspaceId: String): ArrayList<FileRowData> {
        // sortWith is a stable sort, so rows with equal order, for example several rows at 0.0,
        // keep their incoming order.
        cellArray.sortWith { info1, info2 -> compareByOrder(info1, info2) }
        val orderList = arrayListOf<String>()
        for (item in cellArray) {
            orderList.add(item.rowId)
        }
        val viewRows = firstView["rows"] as? List<Map<String, Any?>> ?: ArrayList()
        val controls = firstView["controls"] as? Map<String, Any?> ?: HashMap()
        val columnsList = defaultTypeFields(originColumn)
        var newRows = cellArray
        val sortResult = arrayListOf<String>()
        val globalSorts = controls["globalSorts"] as? Map<String, Any?> ?: HashMap()
        val localSorts = controls["localSorts"] as? Map<String, Any?> ?: HashMap()
        val userMaps = loadUserMaps(workspaceId)
        // 局部排序规则未被修改时也使用全局排序
        var usingGlobalSort = isHidden
        // For example, isRefilter true, localSorts.isModified true and isHidden false select the
        // local sorts. The same case with isHidden true selects the global sorts.
        if (isRefilter) {
            if (localSorts["isModified"] as? Boolean != true) {
                usingGlobalSort = true
            }
        } else {
            usingGlobalSort = true
        }
        val controlJson = if (usingGlobalSort) globalSorts else localSorts

        val sortValues = (controlJson["sortValues"] as? List<Map<String, Any?>>) ?: ArrayList()

        if (sortValues.isEmpty()) {
            return cellArray
        }

        // pickSortCells changes each row map in place. rowCells are the copies the callers built,
        // so the cached JSON is not affected.
        val sortRowArr = ArrayList<MutableMap<String, Any>>()
        for (t in rowCells) {
            sortRowArr.add(pickSortCells(t, sortValues))
        }

        // Only the definitions of the sorted columns are passed, in the same order as the sort
        // values.
        val sortColumns = filterSort(columnsList, sortValues)
        val start = System.currentTimeMillis()
        // The call returns the sorted id list directly, and the time it took is logged.
        val sortedIds = JsRowEngine.instance.sortRowIdsAsync(sortRowArr, orderList, viewRows as List<Map<String, Any>>, sortValues as List<Map<String, Any>>, sortColumns, userMaps as List<Map<String, Any>>)
        val costMillis = System.currentTimeMillis() - start
        Logger.log("TableApi", "sortCellValue cost time = $costMillis")
        sortResult.addAll(sortedIds)
        // An empty id list keeps the order-sorted cellArray. When ids are returned, a returned id
        // with no matching row gets a new empty FileRowData in its slot, and a row whose id is not
        // returned is dropped.
        if (sortResult.isNotEmpty()) {
            newRows = arrayListOf()
            val rowsMap = hashMapOf<String, FileRowData>()
            for (row in cellArray) {
                val key = row.rowId
                rowsMap[key] = row
            }

            for (rowId in sortResult) {
                val rowsData = rowsMap[rowId] ?: FileRowData()
                newRows.add(rowsData)
            }
        }
        return newRows
    }

    /**
     * Compares rows in ascending order of their order value. Equal values compare as 0.
     */
    @JvmStatic
    fun compareByOrder(v1: FileRowData, v2: FileRowData) = v1.order.compareTo(v2.order)

    /**
     * Makes a fresh column model for one row. The common fields are copied, and for each type a
     * new item model gets only the configuration, such as format, precision or foreign ids, and
     * never a cell value. Option lists for MULTI_SELECT, SELECT and STATUS are assigned from the
     * source rather than rebuilt, and formatCellValue only reads them. Types logged as no op get
     * no item model; formatCellValue writes their results into fields of the model itself, such as
     * attachment_items or collaborator_users.
     */
    fun copyColumn(fileColumnData: FileColumnData): FileColumnData {
        val model = FileColumnData()
        model.columnId = fileColumnData.columnId
        model.order = fileColumnData.order
        model.name = fileColumnData.name
        model.type = fileColumnData.type
        model.isHidden = fileColumnData.isHidden
        model.isHiddenInKanBan = fileColumnData.isHiddenInKanBan
        model.isHiddenInGallery = fileColumnData.isHiddenInGallery
        model.access = fileColumnData.access
        model.sourceTableId = fileColumnData.sourceTableId

        when (fileColumnData.type) {
            ColumnType.DATETIME -> {
                model.time_item = TimeItemModel().also {
                    it.includeTime = fileColumnData.time_item?.includeTime ?: false
                    it.timeFormat = fileColumnData.time_item?.timeFormat ?: ""
                    it.isTwelveHour = fileColumnData.time_item?.isTwelveHour ?: false
                    it.dateFormat = fileColumnData.time_item?.dateFormat ?: ""
                }
            }

            ColumnType.RECORD_REFERENCE -> {
                model.reference_item = ReferenceItemModel().also {
                    it.foreignWorkspaceId = fileColumnData.reference_item?.foreignWorkspaceId ?: ""
                    it.foreignTableId = fileColumnData.reference_item?.foreignTableId ?: ""
                    it.symmetricColumnId = fileColumnData.reference_item?.symmetricColumnId ?: ""
                }
            }

            ColumnType.SUBTABLE -> {
                model.subtable_item = ReferenceItemModel().also {
                    it.foreignWorkspaceId = fileColumnData.subtable_item?.foreignWorkspaceId ?: ""
                    it.foreignTableId = fileColumnData.subtable_item?.foreignTableId ?: ""
                    it.symmetricColumnId = fileColumnData.subtable_item?.symmetricColumnId ?: ""
                }
            }

            ColumnType.INTEGRATION_REFERENCE -> {
                model.reference_item = ReferenceItemModel().also {
                    it.foreignWorkspaceId = fileColumnData.reference_item?.foreignWorkspaceId ?: ""
                    it.foreignTableId = fileColumnData.reference_item?.foreignTableId ?: ""
                    it.symmetricColumnId = fileColumnData.reference_item?.symmetricColumnId ?: ""
                }
            }

            ColumnType.CURRENCY -> {
                model.currency_item = CurrencyItemModel().also {
                    it.currencyFormat = fileColumnData.currency_item?.currencyFormat ?: ""
                    // When the source has no currency_item, precision here becomes 0. The value is
                    // formatted later from this copy.
                    it.precision = fileColumnData.currency_item?.precision ?: 0
                }
            }

            ColumnType.NUMBER -> {
                model.number_item = NumberItemModel().also {
                    it.precision = fileColumnData.number_item?.precision ?: 0
                    it.numberFormat = fileColumnData.number_item?.numberFormat ?: ""
                }
            }

            ColumnType.CHECKBOX -> {
                model.checkbox_item = CheckboxItemModel()
            }

            ColumnType.MULTI_SELECT -> {
                model.multi_select_all_option = fileColumnData.multi_select_all_option
            }

            ColumnType.SELECT -> {
                model.select_all_option = fileColumnData.select_all_option
            }

            ColumnType.FORMULA -> {
                model.formula_item = FormulaItemModel().also {
                    it.resultType = fileColumnData.formula_item?.resultType ?: ""
                    it.number_precision = fileColumnData.formula_item?.number_precision
                    it.dateFormat = fileColumnData.formula_item?.dateFormat
                    it.isTwelveHour = fileColumnData.formula_item?.isTwelveHour
                    it.timeFormat = fileColumnData.formula_item?.timeFormat
                    it.includeTime = fileColumnData.formula_item?.includeTime
                }
            }

            ColumnType.MULTI_ATTACHMENT -> {
                Logger.log("TableApi", "no op")
            }

            ColumnType.CREATED_BY -> {
                Logger.log("TableApi", "no op")
            }

            ColumnType.NOOP -> {
                Logger.log("TableApi", "no op")
            }

            ColumnType.LOOKUP -> {
                model.lookup_item = LookupItemModel().also {
                    it.lookupColumnType = fileColumnData.lookup_item?.lookupColumnType ?: ""
                    it.recordReferenceColumnId = fileColumnData.lookup_item?.recordReferenceColumnId ?: ""
                    it.foreignLookupColumnId = fileColumnData.lookup_item?.foreignLookupColumnId ?: ""
                    // lookupOptions is carried over, but lookup data is not, so formatLookupValue
                    // can fill the copy.
                    it.lookupOptions = fileColumnData.lookup_item?.lookupOptions
                }
            }

            ColumnType.ROLLUP -> {
                model.rollup_item = RollUpItemModel().also {
                    it.resultType = fileColumnData.rollup_item?.resultType ?: ""
                    it.recordReferenceColumnId = fileColumnData.rollup_item?.recordReferenceColumnId ?: ""
                }
            }

            ColumnType.UNIQUE_ID -> {
                Logger.log("TableApi", "no op")
            }

            ColumnType.RATING -> {
                model.rating_item = RatingItemModel().also {
                    // A missing rating configuration defaults to a maximum of 5 and the STAR
                    // style.
                    it.ratingMax = fileColumnData.rating_item?.ratingMax ?: 5
                    it.ratingStyle = fileColumnData.rating_item?.ratingStyle ?: "STAR"
                }
            }

            ColumnType.PHONE -> {
                model.phone_item = PhoneItemModel()
            }

            ColumnType.EMAIL -> {
                model.email_item = EmailItemModel()
            }

            ColumnType.COLLABORATOR -> {
                Logger.log("TableApi", "no op")
            }

            ColumnType.AUTO_NUMBER -> {
                model.auto_number_item = AutoNumberItemModel()
            }

            ColumnType.STATUS -> {
                model.status_all = fileColumnData.status_all
            }

            ColumnType.CREATED_AT -> {
                model.create_at_item = TimeItemModel().also {
                    it.includeTime = fileColumnData.create_at_item?.includeTime ?: false
                    it.timeFormat = fileColumnData.create_at_item?.timeFormat ?: ""
                    it.isTwelveHour = fileColumnData.create_at_item?.isTwelveHour ?: false
                    it.dateFormat = fileColumnData.create_at_item?.dateFormat ?: ""
                }
            }

            ColumnType.TEXT -> {
                model.text_item = TextItemModel()
            }

            ColumnType.LONG_TEXT -> {
                model.long_text_item = LongTextItemModel()
            }

            ColumnType.UNKNOWN__ -> {
                Logger.log("TableApi", "no op")
            }

            else -> {}
        }
        return model
    }

    /**
     * Writes "TEXT" into any column map whose type is missing or is not a String, changing the
     * given maps, and returns them in a new list. For example, {id:c1} becomes {id:c1, type:TEXT}.
     */
    fun defaultTypeFields(viewColumns: List<MutableMap<String, Any>>): List<MutableMap<String, Any>> {
        val columns = ArrayList<MutableMap<String, Any>>()
        for (column in viewColumns) {
            column["type"] = column["type"] as? String ?: "TEXT"
            columns.add(column)
        }
        return columns
    }

    /**
     * Any client type missing from columnTypeMap becomes UNKNOWN__.
     */
    fun toColumnType(type: ColumnTypeClient): ColumnType {
        return columnTypeMap[type] ?: ColumnType.UNKNOWN__
    }

    /**
     * BigDecimal and Double values are truncated, so 2.9 becomes 2. Any other type, including a
     * Long or null, gives 0.
     */
    fun toIntValue(value: Any?): Int {
        return when (value) {
            is BigDecimal -> value.toInt()
            is Double -> value.toInt()
            is Int -> value
            else -> 0
        }
    }

    /**
     * Returns column maps in the order of sortValues, taking the first column whose id matches. A
     * sort entry for an unknown column id adds nothing, and a column sorted twice appears twice.
     */
    fun filterSort(viewColumns: List<MutableMap<String, Any>>, sortValues: List<Map<String, Any?>>): List<MutableMap<String, Any>> {
        val filterColumns = ArrayList<MutableMap<String, Any>>()
        for (sort in sortValues) {
            val columnId = sort["columnId"] as? String ?: ""
            for (column in viewColumns) {
                val id = column["id"] as? String ?: ""
                if (id == columnId) {
                    filterColumns.add(column)
                    break
                }
            }
        }
        return filterColumns
    }

    /**
     * Replaces the row's cells with only the sorted columns' non-null values, changing and
     * returning the same map; keys other than cells, such as id, remain. For example, sorting on
     * [b] turns cells {a:1, b:2} into {b:2}.
     */
    fun pickSortCells(rowCell: MutableMap<String, Any>, sortInfo: List<Map<String, Any?>>): MutableMap<String, Any> {
        val pairs = mutableMapOf<String, Any>()
        for (info in sortInfo) {
            val columnId = info["columnId"] as? String ?: ""
            val cells = rowCell["cells"] as? Map<String, Any?> ?: HashMap()
            // 值为 null 的列不加入 pairs
            cells[columnId]?.let {
                pairs[columnId] = it
            }
        }

        rowCell["cells"] = pairs
        return rowCell
    }

    // 按照视图配置全局过滤还是局部过滤，
    // 如果是局部筛选但是识别到用户没有修改局部筛选规则，也执行全局过滤
    fun filterByView(originJson: Map<String, Any?>, isHidden: Boolean, isRefilter: Boolean, workspaceId: String, tableCache: ITableCache, viewId: String): Pair<Set<String>?, Boolean> {
        // Stores the matching view, the raw row list and the raw column list on tableCache, and
        // refilterRows later reads exactly these fields. A view that is not found is stored as an
        // empty map. With no controls, filterRows then returns (null, false) whenever there are
        // rows.
        val rowCells = originJson["rows"] as? MutableList<Map<String, Any?>> ?: ArrayList()
        val viewArr = originJson["views"] as? List<Map<String, Any?>?> ?: ArrayList()
        val viewMap = viewArr.firstOrNull { it?.get("id") == viewId } ?: HashMap()
        val columnMaps = originJson["columns"] as? List<Map<String, Any?>> ?: ArrayList()
        val controls = viewMap["controls"] as? Map<String, Any?> ?: HashMap()
        tableCache.curTableViewJson = viewMap
        // The same list object is stored on the cache. Only the Gson copies below are handed to
        // filterRows, which writes types and typeOptions into its column maps.
        tableCache.curTableRowCellsJson = rowCells as MutableList<MutableMap<String, Any?>>
        tableCache.curTableColumnsJson = columnMaps

        val rowCellsCopy: List<MutableMap<String, Any>> = try {
            val gson = GsonHelper.instance
            val rowCellsJson: String = gson.toJson(rowCells)
            gson.gson.fromJson(rowCellsJson, object : TypeToken<List<MutableMap<String, Any>>>() {}.type)
        } catch (e: Exception) {
            Logger.logError("TableApi", e)
            ArrayList()
        }

        val columnMapsCopy: List<MutableMap<String, Any>> = try {
            val gson = GsonHelper.instance
            val columnsJson: String = gson.toJson(columnMaps)
            gson.gson.fromJson(columnsJson, object : TypeToken<List<MutableMap<String, Any>>>() {}.type)
        } catch (e: Exception) {
            Logger.logError("TableApi", e)
            ArrayList()
        }

        return filterRows(rowCellsCopy, columnMapsCopy, controls, isHidden, isRefilter, workspaceId, tableCache)
    }

    /**
     * Global filters are used unless this is a refilter, the local filters are marked modified,
     * and isHidden is false. Each row is then checked by JsRowEngine, and the ids of passing rows
     * are collected and returned with true. When the chosen group is an empty map, the result is
     * (null, false) and the operate row is counted as passing. Only the whole map is checked for
     * emptiness, so {filterValues: []} still evaluates every row.
     */
    fun filterRows(rowCells: List<MutableMap<String, Any>>, originViewColumns: List<MutableMap<String, Any>>, controls: Map<String, Any?>, isHidden: Boolean, isRefilter: Boolean, workspaceId: String, tableCache: ITableCache): Pair<Set<String>?, Boolean> {
        val idSet = hashSetOf<String>()
        val userMaps = loadUserMaps(workspaceId)
        val globalFilters = controls["globalFilters"] as? Map<String, Any?> ?: HashMap()
        val localFilters = controls["localFilters"] as? Map<String, Any?> ?: HashMap()
        var isGlobalFilter = true
        if (isRefilter) {
            val isModified = localFilters["isModified"] as? Boolean
            if (isModified != null && isModified) {
                isGlobalFilter = isHidden
            }
        }

        // With no row JSON the result is an empty id set with true. Callers then keep no row
        // except a not-yet-passing operate row.
        if (rowCells.isNotEmpty()) {
            val viewColumns = defaultTypeFields(originViewColumns)
            for (item in rowCells) {
                if (isGlobalFilter) {
                    // Checked on the first row, so an empty group returns before any row is
                    // evaluated.
                    if (globalFilters.isEmpty()) {
                        tableCache.operateRowPass = true
                        return Pair<Set<String>?, Boolean>(null, false)
                    }

                    val filters = globalFilters
                    // The row is reduced to the filtered columns' cells, and only those columns'
                    // definitions are passed along with it.
                    val filterCell = filterRowCells(item, filters)
                    val filterColumns = collectFilterColumns(viewColumns, filters)

                    val startTime = System.currentTimeMillis()
                    val result = JsRowEngine.instance.filterRowAsync(filterCell as Map<String, Any>, filters as Map<String, Any>, filterColumns, userMaps as List<Map<String, Any>>)
                    val costTime = System.currentTimeMillis() - startTime
                    Logger.log("TableApi", "filterValue cost time = $costTime")

                    if (result) {
                        // A row without a String id adds "" to the set. Passing the operate row
                        // sets operateRowPass, which the callers' keep rules then use.
                        val id = item["id"] as? String ?: ""
                        idSet.add(id)
                        if (id == tableCache.operateRowId) {
                            tableCache.operateRowPass = true
                        }
                    }
                } else {
                    if (localFilters.isEmpty()) {
                        tableCache.operateRowPass = true
                        return Pair<Set<String>?, Boolean>(null, false)
                    }

                    val filters = localFilters
                    val filterCell = filterRowCells(item, filters)
                    val filterColumns = collectFilterColumns(viewColumns, filters)

                    val startTime = System.currentTimeMillis()
                    val result = JsRowEngine.instance.filterRowAsync(filterCell as Map<String, Any>, filters as Map<String, Any>, filterColumns, userMaps as List<Map<String, Any>>)
                    val costTime = System.currentTimeMillis() - startTime
                    Logger.log("FilterAndSortHelper", "filterValue cost time = $costTime")

                    if (result) {
                        val id = item["id"] as? String ?: ""
                        idSet.add(id)
                        if (id == tableCache.operateRowId) {
                            tableCache.operateRowPass = true
                        }
                    }
                }
            }
        }

        return Pair<Set<String>?, Boolean>(idSet, true)
    }

    /**
     * Returns a shallow copy of the row whose cells hold only the filtered columns' non-null
     * values, leaving the input row unchanged. For example, filters on [a] turn cells {a:1, b:2}
     * into {a:1}.
     */
    fun filterRowCells(cell: Map<String, Any?>, filters: Map<String, Any?>): Map<String, Any?> {
        val newCell = cell.toMutableMap()
        val pairs = mutableMapOf<String, Any>()
        val filterArr = filters["filterValues"] as? List<Map<String, Any?>> ?: ArrayList()
        for (filter in filterArr) {
            val columnId = filter["columnId"] as? String ?: ""
            val cells = cell["cells"] as? Map<String, Any?> ?: HashMap()
            val value = cells[columnId] ?: continue
            pairs[columnId] = value
        }
        newCell["cells"] = pairs
        return newCell
    }

    /**
     * Returns the definitions of the filtered columns in filter order, taking the first match for
     * each id. For a LOOKUP column it writes type LOOKUP into the column's typeOptions, creating
     * an empty map when typeOptions is absent. This changes the maps passed in, which is why
     * callers pass copies.
     */
    fun collectFilterColumns(viewColumns: List<MutableMap<String, Any>>, globalFilters: Map<String, Any?>): List<MutableMap<String, Any>> {
        val filterValues = globalFilters["filterValues"] as? List<Map<String, Any?>> ?: ArrayList()
        val filterColumns = ArrayList<MutableMap<String, Any>>()
        for (value in filterValues) {
            val columnId = value["columnId"] as? String ?: ""
            var currentType = ""
            for (column in viewColumns) {
                val id = column["id"] as? String ?: ""
                if (id == columnId) {
                    currentType = column["type"] as? String ?: ""
                    if (currentType == "LOOKUP") {
                        // 把列类型写入 typeOptions
                        val lookupOptions = column["typeOptions"] as? MutableMap<String, Any?> ?: HashMap()
                        lookupOptions["type"] = column["type"]
                        column["typeOptions"] = lookupOptions
                        filterColumns.add(column)
                        break
                    } else {
                        filterColumns.add(column)
                        break
                    }
                }
            }
        }
        return filterColumns
    }

    /**
     * Reads every user of the workspace from the local database and reduces each one to its id and
     * nickName for JsRowEngine. filterRows and sortRows each make this query on every call.
     */
    fun loadUserMaps(workspaceId: String): List<Map<String, Any?>> {
        val userMaps = ArrayList<Map<String, Any?>>()

        val dbUsers = DatabaseProvider.getDatabase().userDao().findAllByWorkspace(workspaceId)
        for (user in dbUsers) {
            val map = HashMap<String, Any?>()
            map["id"] = user.id
            map["nickName"] = user.nickName
            userMaps.add(map)
        }
        return userMaps
    }

    /**
     * Returns "" when the value is not a list, the list is empty, or the lookup type is null. It
     * also returns "" when lookup_item already holds data, leaving that data unchanged.
     * COLLABORATOR, RECORD_REFERENCE and MULTI_SELECT values are formatted as one cell of that
     * type. For other types each element becomes its own column model and text, joined together,
     * so a TEXT lookup of ["a", "b"] gives two models and "ab".
     */
    fun formatLookupValue(value: Any?, options: LookupTypeOption, fileColumnData: FileColumnData, workspaceId: String): String {
        val originValues = value as? List<Any?> ?: return ""
        if (originValues.isNotEmpty() && options.lookupColumnType != null) {
            if (fileColumnData.lookup_item?.data != null && fileColumnData.lookup_item?.data?.isNotEmpty() == true) {
                return ""
            }

            val dataArr = ArrayList<FileColumnData>()
            val builder = StringBuilder()
            // The client type is mapped through columnTypeMap. A type with no entry becomes
            // UNKNOWN__, whose cells only log and render as "".
            val type = if (options.lookupColumnType == null) ColumnType.UNKNOWN__ else toColumnType(options.lookupColumnType!!)

            if (type == ColumnType.COLLABORATOR || type == ColumnType.RECORD_REFERENCE || type == ColumnType.MULTI_SELECT) {
                val column = FileColumnData()
                column.type = type
                column.name = fileColumnData.name
                // fillColumnOptions builds the item model from the lookup's raw options, and
                // copyColumn then keeps only what it copies. For example, useMultiple on a
                // reference is not carried to the copy.
                val newColumnModel = fillColumnOptions(column, type, options.lookupTypeOptions)
                val columnModelClone = copyColumn(newColumnModel)
                val joinStr = formatCellValue(originValues, columnModelClone, workspaceId)
                dataArr.add(columnModelClone)
                builder.append(joinStr)
            } else {
                for (v in originValues) {
                    val column = FileColumnData()
                    column.type = type
                    column.name = fileColumnData.name
                    val newColumnModel = fillColumnOptions(column, type, options.lookupTypeOptions)
                    val columnModelClone = copyColumn(newColumnModel)
                    val cellStr = formatCellValue(v, columnModelClone, workspaceId)
                    dataArr.add(columnModelClone)
                    builder.append(cellStr)
                }
            }
            // The models are stored only when lookup_item exists, but the joined text is returned
            // either way.
            fileColumnData.lookup_item?.data = dataArr
            return builder.toString()
        } else {
            return ""
        }
    }

    /**
     * Builds the type's item model from a raw typeOptions map, changing and returning model. A
     * null map returns model unchanged. For MULTI_SELECT, SELECT and STATUS, a missing or non-list
     * option list also returns model without options.
     */
    fun fillColumnOptions(model: FileColumnData, type: ColumnType, options: Map<String, Any?>?): FileColumnData {
        if (options == null) {
            return model
        }

        var listData: List<Map<String, Any?>>? = null
        when (type) {
            ColumnType.CREATED_AT -> {
                model.create_at_item = TimeItemModel().also {
                    it.includeTime = options["includeTime"] as? Boolean ?: false
                    it.timeFormat = options["timeFormat"] as? String ?: ""
                    // Twelve-hour mode is set only when timeFormat is exactly TWELVE_HOUR. A
                    // missing or different value gives 24-hour output.
                    it.isTwelveHour = (options["timeFormat"] as? String ?: "") == "TWELVE_HOUR"
                    it.dateFormat = options["dateFormat"] as? String ?: ""
                }
            }

            ColumnType.DATETIME -> {
                model.time_item = TimeItemModel().also {
                    it.includeTime = options["includeTime"] as? Boolean ?: false
                    it.timeFormat = options["timeFormat"] as? String ?: ""
                    it.isTwelveHour = (options["timeFormat"] as? String ?: "") == "TWELVE_HOUR"
                    it.dateFormat = options["dateFormat"] as? String ?: ""
                }
            }

            ColumnType.RECORD_REFERENCE -> {
                model.reference_item = ReferenceItemModel().also {
                    it.foreignWorkspaceId = options["foreignWorkspaceId"] as? String ?: ""
                    it.foreignTableId = options["foreignTableId"] as? String ?: ""
                    it.symmetricColumnId = options["symmetricColumnId"] as? String ?: ""
                    it.useMultiple = options["useMultiple"] as? Boolean ?: false
                }
            }

            ColumnType.INTEGRATION_REFERENCE -> {
                model.reference_item = ReferenceItemModel().also {
                    it.foreignWorkspaceId = options["foreignWorkspaceId"] as? String ?: ""
                    it.foreignTableId = options["foreignTableId"] as? String ?: ""
                    it.symmetricColumnId = options["symmetricColumnId"] as? String ?: ""
                    it.useMultiple = options["useMultiple"] as? Boolean ?: false
                }
            }

            ColumnType.SUBTABLE -> {
                model.subtable_item = ReferenceItemModel().also {
                    it.foreignWorkspaceId = options["foreignWorkspaceId"] as? String ?: ""
                    it.foreignTableId = options["foreignTableId"] as? String ?: ""
                    it.symmetricColumnId = options["symmetricColumnId"] as? String ?: ""
                    it.useMultiple = options["useMultiple"] as? Boolean ?: false
                }
            }

            ColumnType.CURRENCY -> {
                model.currency_item = CurrencyItemModel().also {
                    it.currencyFormat = options["currencyFormat"] as? String ?: ""
                    // precision goes through toIntValue, so 2.0 becomes 2 and a missing value
                    // becomes 0.
                    it.precision = toIntValue(options["precision"])
                }
            }

            ColumnType.NUMBER -> {
                model.number_item = NumberItemModel().also {
                    it.numberFormat = options["numberFormat"] as? String ?: ""
                    it.precision = toIntValue(options["precision"])
                }
            }

            ColumnType.MULTI_SELECT -> {
                listData = try {
                    options["options"] as? List<Map<String, Any?>> ?: return model
                } catch (e: Exception) {
                    Logger.logError("TableApi", e)
                    return model
                }

                val selectAllOption = arrayListOf<SelectItemOption>()
                for (data in listData) {
                    val option = SelectItemOption()
                    option.optionId = data["optionId"] as? String ?: ""
                    option.name = data["name"] as? String ?: ""
                    option.color = data["color"] as? String ?: ""
                    // order is read only as a Double, and any other type gives 0.0.
                    option.order = data["order"] as? Double ?: 0.0
                    selectAllOption.add(option)
                }
                model.multi_select_all_option = selectAllOption
            }

            ColumnType.SELECT -> {
                listData = try {
                    options["options"] as? List<Map<String, Any?>> ?: return model
                } catch (e: Exception) {
                    Logger.logError("TableApi", e)
                    return model
                }

                val selectAllOption = arrayListOf<SelectItemOption>()
                for (data in listData) {
                    val option = SelectItemOption()
                    option.optionId = data["optionId"] as? String ?: ""
                    option.name = data["name"] as? String ?: ""
                    option.color = data["color"] as? String ?: ""
                    option.order = data["order"] as? Double ?: 0.0
                    selectAllOption.add(option)
                }
                model.select_all_option = selectAllOption
            }

            ColumnType.FORMULA -> {
                model.formula_item = FormulaItemModel().also {
                    it.resultType = options["resultType"] as? String ?: ""
                    it.number_precision = toIntValue(options["precision"])
                    it.dateFormat = options["dateFormat"] as? String ?: ""
                    it.isTwelveHour = (options["timeFormat"] as? String ?: "") == "TWELVE_HOUR"
                    it.timeFormat = options["timeFormat"] as? String ?: ""
                    it.includeTime = options["includeTime"] as? Boolean ?: false
                }
            }

            ColumnType.LOOKUP -> {
                model.lookup_item = LookupItemModel().also {
                    it.lookupColumnType = options["lookupColumnType"] as? String ?: ""
                    it.recordReferenceColumnId = options["recordReferenceColumnId"] as? String ?: ""
                    it.foreignLookupColumnId = options["foreignLookupColumnId"] as? String ?: ""

                    // The whole options map is converted to LookupTypeOption through a Gson round
                    // trip. A failure is logged and gives a default LookupTypeOption.
                    val lookupTypeOption = try {
                        val json = GsonHelper.instance.toJson(options)
                        GsonHelper.instance.fromJson(json, LookupTypeOption::class.java)
                    } catch (e: Exception) {
                        Logger.logError("TableApi", e)
                        LookupTypeOption()
                    }
                    it.lookupOptions = lookupTypeOption
                }
            }

            ColumnType.ROLLUP -> {
                model.rollup_item = RollUpItemModel().also {
                    it.recordReferenceColumnId = options["recordReferenceColumnId"] as? String ?: ""
                    it.resultType = options["resultType"] as? String ?: ""
                }
            }

            ColumnType.RATING -> {
                model.rating_item = RatingItemModel().also {
                    val ratingMax = options["ratingMax"]
                    // A ratingMax that is missing or of another type, such as a Long, defaults to
                    // 5.
                    it.ratingMax = when (ratingMax) {
                        is BigDecimal -> ratingMax.toInt()
                        is Double -> ratingMax.toInt()
                        is Int -> ratingMax
                        else -> 5
                    }
                    it.ratingStyle = options["ratingStyle"] as? String ?: "STAR"
                }
            }

            ColumnType.STATUS -> {
                listData = try {
                    // Status options are read from the statuses key, not from options.
                    options["statuses"] as? List<Map<String, Any?>> ?: return model
                } catch (e: Exception) {
                    Logger.logError("TableApi", e)
                    return model
                }

                val statusList = arrayListOf<StatusItemOption>()
                for (data in listData) {
                    val option = StatusItemOption()
                    option.statusId = data["statusId"] as? String ?: ""
                    option.name = data["name"] as? String ?: ""
                    option.color = data["color"] as? String ?: ""
                    option.order = data["order"] as? Double ?: 0.0
                    option.type = data["type"] as? String ?: ""
                    statusList.add(option)
                }
                model.status_all = statusList
            }

            else -> {}
        }
        return model
    }

    /** The rows of [viewId] from the cached table JSON, filtered and sorted (see refilterRows). */
    fun buildRowList(isHidden: Boolean, workspaceId: String, tableCache: ITableCache, viewId: String): List<FileRowData> =
        refilterRows(isHidden, workspaceId, tableCache, viewId)

    /**
     * Reruns filtering, formatting and sorting from what buildTableDetail and filterByView left in
     * tableCache, so it must be called after them. isRefilter is passed as !isHidden: a hidden
     * call always uses the global groups, and otherwise local groups are used when they are marked
     * modified. Unlike buildTableDetail, it does not clear the operate row.
     */
    fun refilterRows(isHidden: Boolean, workspaceId: String, tableCache: ITableCache, viewId: String): List<FileRowData> {
        // Resets operateRowPass so that filterRows can set it again during this pass.
        tableCache.operateRowPass = false
        val list = ArrayList<FileRowData>()
        var allColumns: List<FileColumnData> = ArrayList()
        var rowOrderDict: Map<String, Double> = HashMap()
        // With no views, an empty list is returned. Otherwise the class of the first view decides
        // which parser builds the column models and the row orders. A view of any other class
        // leaves allColumns empty and every order at 0.0.
        val views = tableCache.curTableViews as? List<*> ?: ArrayList<Any?>()
        if (views.isEmpty()) {
            return list
        }

        // 根据视图数据来源解析列模型与行顺序
        when (views.first()) {
            is GetTableDataQuery.View -> {
                val viewList = tableCache.curTableViews as? List<GetTableDataQuery.View>
                if (viewList != null) {
                    val pair = TableApi.mapViewColumns(viewList, tableCache.curTableColumnArray ?: ArrayList())
                    allColumns = pair.first
                    rowOrderDict = pair.second
                }
            }

            is GetTableConfigQuery.View -> {
                val viewList = tableCache.curTableViews as? List<GetTableConfigQuery.View>
                if (viewList != null) {
                    val pair = TableApi.mapConfigViewColumns(viewList, tableCache.curTableColumnArray ?: ArrayList())
                    allColumns = pair.first
                    rowOrderDict = pair.second
                }
            }

            is GetTaskflowTableDataQuery.View -> {
                val viewList = tableCache.curTableViews as? List<GetTaskflowTableDataQuery.View>
                if (viewList != null) {
                    // Only the taskflow parser receives viewId.
                    val pair = TaskflowTableParser.parseTaskflowViews(viewList, tableCache.curTableColumnArray ?: ArrayList(), viewId)
                    allColumns = pair.first
                    rowOrderDict = pair.second
                }
            }
        }

        // The !! reads throw when the cache holds no row or column JSON. The surrounding catch
        // logs this and substitutes an empty list.
        val rowCells: ArrayList<MutableMap<String, Any>> = try {
            val gson = GsonHelper.instance
            val rowCellsJson: String = gson.toJson(tableCache.curTableRowCellsJson!!)
            gson.gson.fromJson(rowCellsJson, object : TypeToken<ArrayList<MutableMap<String, Any>>>() {}.type)
        } catch (e: Exception) {
            Logger.logError("TableApi", e)
            ArrayList()
        }
        val viewColumns: ArrayList<MutableMap<String, Any>> = try {
            val gson = GsonHelper.instance
            val columnsJson: String = gson.toJson(tableCache.curTableColumnsJson!!)
            gson.gson.fromJson(columnsJson, object : TypeToken<ArrayList<MutableMap<String, Any>>>() {}.type)
        } catch (e: Exception) {
            Logger.logError("TableApi", e)
            ArrayList()
        }

        val controls = tableCache.curTableViewJson?.get("controls") as? Map<String, Any?> ?: HashMap()
        // With empty row JSON, filterRows returns an empty set with true, so only a failing
        // operate row can survive the loop below.
        val refilterData = filterRows(rowCells, viewColumns, controls, isHidden, !isHidden, workspaceId, tableCache)
        val refilterIds: Set<String>? = refilterData.first
        val isUseRefilter = refilterData.second

        // Without cached rows the result is empty, even though filtering has run.
        val rowArray = tableCache.curTableRowsArray ?: return list
        for (row in rowArray) {
            // A row is skipped when filtering applies, its id did not pass, and it is not the
            // operate row that is still failing. For example, the operate row r2 outside the set
            // is kept while operateRowPass is false.
            if (isUseRefilter && refilterIds != null && !refilterIds.contains(row.id) &&
                (row.id != tableCache.operateRowId || tableCache.operateRowPass)) {
                continue
            }

            val info = FileRowData()
            info.rowId = row.id
            info.createdBy = row.createdBy
            val columnData = ArrayList<FileColumnData>()
            for (model in allColumns) {
                columnData.add(copyColumn(model))
            }

            val data = try {
                row.cells as? Map<String, Any?>
            } catch (e: Exception) {
                Logger.logError("TableApi", e)
                null
            }
            // No try surrounds this call, so a formatting exception propagates to the caller
            // instead of being logged.
            val formatResult = formatRowCells(data, columnData, workspaceId)
            info.rowDataArray = ArrayList(formatResult.first)
            info.allCellsStringValue = formatResult.second

            info.order = rowOrderDict[row.id] ?: 0.0

            if (allColumns.size == 1) {
                info.isOneColumn = true
            }

            if (!tableCache.operateRowPass && tableCache.operateRowId == row.id) {
                info.isRefilter = true
            }
            list.add(info)
        }

        // New copies are made for sorting, because pickSortCells rewrites each row's cells and
        // defaultTypeFields writes types into the column maps it receives.
        val sortRowCells: ArrayList<MutableMap<String, Any>> = try {
            val gson = GsonHelper.instance
            val rowCellsJson: String = gson.toJson(tableCache.curTableRowCellsJson!!)
            gson.gson.fromJson(rowCellsJson, object : TypeToken<ArrayList<MutableMap<String, Any>>>() {}.type)
        } catch (e: Exception) {
            Logger.logError("TableApi", e)
            ArrayList()
        }
        val sortColumns: ArrayList<MutableMap<String, Any>> = try {
            val gson = GsonHelper.instance
            val columnsJson: String = gson.toJson(tableCache.curTableColumnsJson!!)
            gson.gson.fromJson(columnsJson, object : TypeToken<ArrayList<MutableMap<String, Any>>>() {}.type)
        } catch (e: Exception) {
            Logger.logError("TableApi", e)
            ArrayList()
        }

        // sortRows gets the same isHidden and !isHidden pair as filterRows. Sorts and filters
        // therefore come from the same global or local group only when both groups' isModified
        // flags agree.
        val sortedList = sortRows(list, allColumns, tableCache.curTableViewJson ?: HashMap(), sortColumns, sortRowCells, isHidden, !isHidden, workspaceId)
        // Applies the same reorder as buildTableDetail. When the row is already at its saved
        // index, isResort is not reset here.
        val operateRowIdValue = tableCache.operateRowId
        if (operateRowIdValue != null) {
            val operateRowIndexValue = tableCache.operateRowIndex
            if (operateRowIndexValue != null) {
                for (index in sortedList.indices) {
                    val info = sortedList[index]
                    if (info.rowId == operateRowIdValue) {
                        if (operateRowIndexValue != index) {
                            var originIndex = operateRowIndexValue
                            if (operateRowIndexValue < 0) {
                                originIndex = 0
                            }
                            info.resortIndex = index
                            info.isResort = true
                            info.resortOriginIndex = originIndex
                            sortedList.swapItems(index, originIndex)
                        }
                        return sortedList
                    }
                }
            }
        }
        return sortedList
    }
}
