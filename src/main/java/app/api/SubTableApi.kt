/*
 * Fetches a foreign table through the Apollo GraphQL client and wraps each outcome in a Resource.
 * fetchForeignRecordNames queries the table that a sub-table cell points to, then hands the result
 * to buildRecordNameMap. buildRecordNameMap picks the non-symmetric column with the lowest view
 * order and maps each row id to that column's display text. fetchColumnName runs a similar query
 * and returns one column's name. Both fetchers map an exception to Resource.error, pass GraphQL
 * errors through GraphqlErrorMapper, and fall back to Resource.unknownError.
 */
package app.api

import app.await.awaitResult
import app.navigation.Resource
import app.util.Logger
import app.util.appString
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.SubTableTempColumnModel
import com.norlavik.android.app.provider.model.TextCellItem
import table.ApolloClientHolder
import table.GraphqlErrorMapper

object SubTableApi {

    /**
     * Queries the foreign table named in the cell's option and pairs the cell's own column id with
     * a map from row id to record name.
     */
    suspend fun fetchForeignRecordNames(
        item: SubTableCellItem,
        columnIds: List<String>,
    ): Resource<Pair<String, Map<String, String>>> {
        val foreignWorkspaceId = item.option.foreignWorkspaceId
        val foreignTableId = item.option.foreignTableId
        val columnId = item.columnID
        var symmetricColumnId = item.option.symmetricColumnId
        var subTableBatchAddForeignColumnId = item.option.subTableBatchAddForeignColumnId

        val tableResponse = try {
            val tableInput = GetTableDataInput(
                workspaceId = foreignWorkspaceId,
                tableId = foreignTableId
            )
            val tableQuery = GetTableDataQuery(
                getTableDataInput = tableInput,
                includeViews = true,
                includeColumns = true,
                // the schema has no per-column cell selection; all of columnIds' cells come back
                includeRowCount = true,
                includeRows = true
            )
            // awaitResult suspends until the query finishes; an exception thrown here is logged
            // and returned before any response handling starts.
            ApolloClientHolder.clientLazy.query(tableQuery).awaitResult()
        } catch (e: Exception) {
            Logger.d("SubTableApi", e)
            return Resource.error(e)
        }
        return try {
            val data = tableResponse.data
            if (data != null) {
                val tableData = data.getTableData

                if (tableData != null) {
                    val subMap = buildRecordNameMap(
                        tableData = tableData,
                        symmetricColumnId = symmetricColumnId,
                        batchAddColumnId = subTableBatchAddForeignColumnId,
                        item = item
                    )
                    // The pair carries the cell's column id, not a foreign one, so the caller can
                    // tell which sub-table column the names belong to.
                    return Resource.success(Pair(columnId, subMap))
                }
                // A missing table with no GraphQL errors is reported as file-not-found rather than
                // as an unknown error.
                if (tableResponse.errors.isNullOrEmpty() && data.getTableData == null) {
                    return Resource.errorCode(R.string.file_unfound_error)
                }
            }
            // When the mapper returns null for these errors, control falls through to
            // unknownError.
            tableResponse.errors?.let {
                val error = GraphqlErrorMapper.toErrorResult<Pair<String, Map<String, String>>>(it)
                if (error != null) {
                    return error
                }
            }
            Resource.unknownError()
        } catch (e: Exception) {
            Logger.d("SubTableApi", e)
            Resource.error(e)
        }
    }

    /**
     * Maps each row id to the display text of the table's first column in view order,
     * skipping the symmetric column.
     */
    fun buildRecordNameMap(
        tableData: GetTableDataQuery.GetTableData,
        symmetricColumnId: String,
        batchAddColumnId: String,
        item: SubTableCellItem,
    ): MutableMap<String, String> {
        // The nullable cast lets an absent column list become empty, which yields an empty map.
        val columns = tableData.columns as List<GetTableDataQuery.Column?>? ?: listOf()
        val subMap = mutableMapOf<String, String>()
        val columnList = mutableListOf<SubTableTempColumnModel>()
        columns.forEach {
            val foreignColumnIdInCellItem = SubTableTempColumnModel().apply {
                // A column without the fragment gets an empty id but is still added to the
                // candidate list.
                columnId = it?.fragments?.tableColumnField?.id ?: ""
                tableColumn = it?.fragments?.tableColumnField
            }

            // return@forEach acts as continue, dropping only the symmetric column from the
            // candidates.
            if (foreignColumnIdInCellItem.columnId == symmetricColumnId) {
                return@forEach
            } else {
                if (foreignColumnIdInCellItem.columnId == batchAddColumnId) {
                    // Side effect on the caller's item: the option takes the batch-add column's
                    // name, or the "record" string when that name is null.
                    item.option.subTableBatchAddForeignColumnName =
                        it?.fragments?.tableColumnField?.name ?: appString(R.string.record)
                }
                columnList.add(foreignColumnIdInCellItem)
            }
        }

        // Only the first view supplies the ordering; with no views nothing can be ranked, so the
        // map stays empty.
        val view = tableData.views?.firstOrNull() ?: return subMap
        view.columns.forEach {
            val viewId = it?.fragments?.viewColumnField?.id ?: ""
            var columnModel = columnList.find { model -> model.columnId == viewId }
            // A view entry with a null order sets DEFAULT_ORDER, and view entries that match no
            // candidate are ignored.
            columnModel?.order = it?.fragments?.viewColumnField?.order ?: DEFAULT_ORDER
        }

        var firstColumnId: String? = null
        var order = DEFAULT_ORDER
        var firstTableColumnField: TableColumnField? = null
        // Keeps the strictly smallest order, so ties go to the column listed first and a column at
        // DEFAULT_ORDER is never picked. For example, orders 3.0, 1.0, 1.0 select the second
        // column.
        columnList.forEach { columnModel ->
            if (columnModel.order < order) {
                firstColumnId = columnModel.columnId
                order = columnModel.order
                firstTableColumnField = columnModel.tableColumn
            }
        }
        columnList.clear()

        // No column ranked below DEFAULT_ORDER, so every row is left out.
        if (firstColumnId == null)
            return subMap
        val rows = tableData.rows ?: return subMap
        val tableColumnFiled = firstTableColumnField ?: return subMap
        for (row in rows) {
            // Rows whose cells are not a map get the no-name string.
            val cellsJsonObject = row.cells as? Map<*, *>
            if (cellsJsonObject == null) {
                subMap[row.id] = appString(R.string.noname_record)
                continue
            }
            // The cell is built from the chosen column's definition with the ADMIN role and then
            // given this row's raw value for that column.
            val cellItem = BaseCellItem.makeCell(tableColumnFiled, EntityRole.ADMIN).apply {
                value = cellsJsonObject[firstColumnId]
            }

            val recordNameList = mutableListOf<ReferenceTypeData>()
            if (cellItem is RecordReferenceCellItem) {
                recordNameList.addAll(cellItem.selectedList)
            }

            // A reference cell shows its selected records' visible names joined by commas, e.g.
            // "A,B". Failing that, a text cell shows its text, and anything else gets the no-name
            // string.
            if (recordNameList.isNotEmpty()) {
                val recordNames = recordNameList.joinToString(",") { it.visibleName }
                subMap[row.id] = recordNames
            } else if (cellItem is TextCellItem) {
                subMap[row.id] = cellItem.text
            } else {
                subMap[row.id] = appString(R.string.noname_record)
            }
        }
        return subMap
    }


    /**
     * Returns the name of columnId in the given table. The result is "" when the table has no
     * columns, the matching column has no name, or the table is missing without errors.
     */
    suspend fun fetchColumnName(
        workspaceId: String,
        tableId: String,
        columnId: String
    ): Resource<String> {

        val tableResponse = try {
            val tableInput = GetTableDataInput(
                workspaceId = workspaceId,
                tableId = tableId
            )
            val tableQuery = GetTableDataQuery(
                getTableDataInput = tableInput,
                includeViews = false,
                includeColumns = true,
                includeRowCount = false,
                includeRows = true
            )
            ApolloClientHolder.clientLazy.query(tableQuery).awaitResult()
        } catch (e: Exception) {
            Logger.d("SubTableApi", e)
            return Resource.error(e)
        }
        return try {
            val data = tableResponse.data
            if (data != null) {
                val tableData = data.getTableData

                if (tableData != null) {
                    val columns = tableData.columns.let { tableData.columns as List<GetTableDataQuery.Column?>? }
                    // An empty column list is treated as success with an empty name, not as an
                    // error.
                    if (columns.isNullOrEmpty()) return Resource.success("")

                    columns.forEach {
                        val realId = it?.fragments?.tableColumnField?.id ?: ""
                        if (realId == columnId) {
                            val name = it?.fragments?.tableColumnField?.name ?: ""
                            return Resource.success(name)
                        }
                    }
                }
                // Unlike fetchForeignRecordNames, a missing table without errors is a success with
                // "" here.
                if (tableResponse.errors.isNullOrEmpty() && data.getTableData == null) {
                    return Resource.success("")
                }
            }
            tableResponse.errors?.let {
                val error = GraphqlErrorMapper.toErrorResult<String>(it)
                if (error != null) {
                    return error
                }
            }
            // Also reached when columns exist but none matches columnId and no error was mapped.
            Resource.unknownError()
        } catch (e: Exception) {
            Logger.d("SubTableApi", e)
            Resource.error(e)
        }
    }

    /**
     * Starting bound for the smallest-order search and the fallback order for view columns with no
     * order, so such columns are never chosen.
     */
    private const val DEFAULT_ORDER = 0.99999999E8
}
