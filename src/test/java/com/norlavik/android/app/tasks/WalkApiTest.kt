/*
 * Tests WalkApi's row calls against TestServer using data it really creates. table signs in by
 * email, creates a workspace, imports the "tpl-tasks" template and reads that table's columns,
 * returning the ids the calls need. text builds one cell action that sets a text value. The first
 * test runs create, update and archive on the same row id in that order. The second passes a table
 * id that does not exist and expects an error result.
 */
package com.norlavik.android.app.tasks

import app.walk.WalkApi
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.CellDataWithoutRowId
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CreateWorkspaceInput
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.workspace.CreateWorkspaceMutation
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.Accounts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import table.ApolloClientHolder

/** A walk's record goes through WalkApi (its screens wait on the record screen): create, update, archive. */
@RunWith(RobolectricTestRunner::class)
class WalkApiTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * A getter, so each call reads the holder's instance as it is at that moment.
     */
    private val client get() = ApolloClientHolder.INSTANCE

    /** Signs in, makes a workspace with the "Tasks" template; gives (workspaceId, tableId, first column id). */
    private suspend fun table(email: String): Triple<String, String, String> {
        Accounts.signInByEmail(email)
        val ws = client.mutate(CreateWorkspaceMutation(CreateWorkspaceInput(name = "Walks"))).await()
            .data!!.createWorkspace.body.workspaceId
        // body[0] is the first imported item, here the only template asked for; createdId is the
        // new table's id.
        val table = client.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-tasks")), ws)))
            .await().data!!.importTemplates.body[0].createdId
        // Columns are needed for the id below; the row count is switched off.
        val data = client.query(GetTableDataQuery(GetTableDataInput(ws, table), includeColumns = true, includeRows = true,
            includeViews = true, includeRowCount = false)).await().data!!.getTableData!!
        // Each !! fails the test here with a NullPointerException if the server gave no data or no
        // columns. The first column takes the text cells in both tests.
        return Triple(ws, table, data.columns!!.first()!!.fragments.tableColumnField.id)
    }

    /**
     * The action carries only a column id and a SET_VALUE of type TEXT; the row comes from the
     * WalkApi call that sends it.
     */
    private fun text(columnId: String, value: String) = CellDataWithoutRowId(columnId,
        UpdateCellActionInput(UpdateAction.SET_VALUE, CellValueInput(ColumnType.TEXT, text = Input.optional(value))))

    @Test
    fun walkRecordIsCreatedUpdatedAndArchived() = runBlocking {
        val (ws, table, title) = table("walk@example.com")
        // data is the new row's id, used by both calls below.
        val rowId = WalkApi.createRow(ws, table, listOf(text(title, "Morning walk"))).data!!
        assertTrue(WalkApi.updateRow(ws, table, rowId, listOf(text(title, "Evening walk"))).isSuccess)
        // Archiving the single row gives back that row's id as data.
        assertEquals(rowId, WalkApi.archiveRow(ws, table, listOf(rowId)).data)
    }

    @Test
    fun walkInAMissingTableIsRefused() = runBlocking {
        val (ws, _, title) = table("walk-missing@example.com")
        // The workspace and column are real and only the table id is unknown, so the refusal is
        // for the table.
        assertTrue(WalkApi.createRow(ws, "no-such-table", listOf(text(title, "Lost walk"))).isError)
    }
}
