/*
 * Sends table row mutations to a GraphQL server through the shared Apollo client and turns each
 * reply into a Resource. Every method follows the same path: it builds a mutation input and awaits
 * the call. If the call throws, it returns the exception at once. Otherwise it picks a success
 * from the returned id, else the mapped GraphQL errors, else a bare error code. No state is kept
 * between calls.
 */
package app.walk

import app.await.awaitResult
import app.navigation.Resource
import app.util.Logger
import com.apollographql.apollo.api.Input
import com.norlavik.android.app.graphql.file.ArchiveRowMutation
import com.norlavik.android.app.graphql.type.ArchiveRowInput
import com.norlavik.android.app.graphql.type.CellDataWithoutRowId
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CreateRowWithCellsInput
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateRowInput
import com.norlavik.android.app.graphql.walk.CreateRowWithCellsMutation
import com.norlavik.android.app.graphql.walk.UpdateRowMutation
import table.ApolloClientHolder
import table.GraphqlErrorMapper

object WalkApi {

    /**
     * Creates one new row in tableId holding two record-reference cells. With fromRowId "a" and
     * toRowId "b", the fromColumnId cell is set to ["b"] and the toColumnId cell to ["a"].
     */
    suspend fun createLinkedRow(
        workspaceId: String, tableId: String, toColumnId: String, fromColumnId: String,
        fromRowId: String, toRowId: String
    ): Resource<String> {
        val fromCell = CellDataWithoutRowId(
            fromColumnId,
            UpdateCellActionInput(
                UpdateAction.SET_VALUE,
                CellValueInput(ColumnType.RECORD_REFERENCE, foreignRowIds = Input.optional(listOf(toRowId)))
            )
        )
        val toCell = CellDataWithoutRowId(
            toColumnId,
            UpdateCellActionInput(
                UpdateAction.SET_VALUE,
                CellValueInput(ColumnType.RECORD_REFERENCE, foreignRowIds = Input.optional(listOf(fromRowId)))
            )
        )

        // Only these two cells are sent, and the third input field is left at its default, unlike
        // in createRow.
        val mutation =
            CreateRowWithCellsMutation(
                Input.optional(
                    CreateRowWithCellsInput(
                        workspaceId = workspaceId,
                        tableId = tableId,
                        cells = listOf(fromCell, toCell)
                    )
                )
            )

        val response = try {
            // Any exception from the call or from awaitResult is logged and returned as
            // Resource.error, so callers get a value instead of a throw.
            awaitResult(ApolloClientHolder.clientLazy.mutate(mutation))
        } catch (e: Exception) {
            Logger.d("WalkApi", e)
            return Resource.error(e)
        }
        return try {
            // A non-null created id wins even when errors are also present. Otherwise a non-null
            // error list is mapped, and if both are null a plain error code is returned.
            // Exceptions thrown while mapping land in the catch below.
            response.data?.createRowWithCells?.id?.let { Resource.success(it) } ?: response
                .errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.errorCode()
        } catch (e: Exception) {
            Logger.d("WalkApi", e)
            Resource.error(e)
        }
    }

    /**
     * Creates a row from caller-supplied cells, passed through unchecked. Unlike createLinkedRow,
     * it sets the third input field to true.
     */
    suspend fun createRow(
        workspaceId: String, tableId: String, cell: List<CellDataWithoutRowId>
    ): Resource<String> {
        val mutation =
            CreateRowWithCellsMutation(
                Input.optional(
                    CreateRowWithCellsInput(
                        workspaceId,
                        tableId,
                        Input.optional(true),
                        cells = cell
                    )
                )
            )
        val response = try {
            awaitResult(ApolloClientHolder.clientLazy.mutate(mutation))
        } catch (e: Exception) {
            Logger.d("WalkApi", e)
            return Resource.error(e)
        }
        return try {
            response.data?.createRowWithCells?.id?.let { Resource.success(it) } ?: response
                .errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.errorCode()
        } catch (e: Exception) {
            Logger.d("WalkApi", e)
            Resource.error(e)
        }
    }

    suspend fun archiveRow(
        workspaceId: String,
        tableId: String,
        rowIds: List<String>
    ): Resource<String> {
        // All rowIds go in one mutation, and the success value is the single id in the archiveRow
        // reply, not one per row.
        val mutation = ArchiveRowMutation(ArchiveRowInput(workspaceId, tableId, rowIds = rowIds))
        val response = try {
            awaitResult(ApolloClientHolder.clientLazy.mutate(mutation))
        } catch (e: Exception) {
            Logger.d("WalkApi", e)
            return Resource.error(e)
        }
        return try {
            response.data?.archiveRow?.id?.let { Resource.success(it) } ?: response
                .errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.errorCode()
        } catch (e: Exception) {
            Logger.d("WalkApi", e)
            Resource.error(e)
        }
    }

    suspend fun updateRow(
        workspaceId: String,
        tableId: String,
        rowId: String,
        cells: List<CellDataWithoutRowId>
    ): Resource<String> {
        // Applies the given cell actions to the existing row rowId. The result follows the same
        // id, then errors, then code order as the other methods.
        val mutation =
            UpdateRowMutation(Input.optional(UpdateRowInput(workspaceId = workspaceId, tableId = tableId, id = rowId, cells = cells)))
        val response = try {
            awaitResult(ApolloClientHolder.clientLazy.mutate(mutation))
        } catch (e: Exception) {
            Logger.d("WalkApi", e)
            return Resource.error(e)
        }
        return try {
            response.data?.updateRow?.id?.let { Resource.success(it) } ?: response
                .errors?.let { GraphqlErrorMapper.toErrorResult(it) } ?: Resource.errorCode()
        } catch (e: Exception) {
            Logger.d("WalkApi", e)
            Resource.error(e)
        }
    }
}
