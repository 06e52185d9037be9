/*
 * Tests the table APIs against a test server started once for the class. workspaceWithTable()
 * signs in by e-mail, creates a workspace and imports the "tpl-tasks" template through Apollo.
 * viewOf() then reads the table's first view id. The tests add rows, load the table's detail,
 * comment on a record and write to an unknown table through TableApi and CommentApi. The last test
 * hosts TableListFragment beside its TableViewsViewModel and polls until rows are drawn.
 */
package com.norlavik.android.app.tables

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.file.TableListFragment
import app.filelist.TableViewsViewModel
import com.norlavik.android.app.file.R
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.main.Accounts
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.api.CommentApi
import app.api.TableApi
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.CreateWorkspaceInput
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.CreateWorkspaceMutation
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.provider.model.TableCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import table.ApolloClientHolder

/** A signed-in user makes a workspace from a template; the table's rows and a record's comment go through the table APIs. */
@RunWith(RobolectricTestRunner::class)
class TableDataTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * A getter, so each use reads ApolloClientHolder.INSTANCE afresh.
     */
    private val client get() = ApolloClientHolder.INSTANCE

    /** Signs in with the e-mail code, then creates a workspace with the "Tasks" template; gives (workspaceId, tableId). */
    private suspend fun workspaceWithTable(email: String): Pair<String, String> {
        Accounts.signInByEmail(email)
        val ws = client.mutate(CreateWorkspaceMutation(CreateWorkspaceInput(name = "Team"))).await()
            .data!!.createWorkspace.body.workspaceId
        // The first import result's createdId is taken as the table's id.
        val table = client.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-tasks")), ws)))
            .await().data!!.importTemplates.body[0].createdId
        return ws to table
    }

    /**
     * Columns, rows and views are all requested, but only the first view's id is used.
     */
    private suspend fun viewOf(ws: String, table: String) =
        client.query(GetTableDataQuery(GetTableDataInput(ws, table), includeColumns = true, includeRows = true, includeViews = true, includeRowCount = false))
            .await().data!!.getTableData!!.views!![0]!!.id

    @Test
    fun tableShowsTheRowsAdded() = runBlocking {
        val (ws, table) = workspaceWithTable("rows@example.com")
        val view = viewOf(ws, table)
        // addRow's data is the new row's id, which the detail below must contain.
        val rowId = TableApi.addRow(ws, table, view).data!!
        // the screen collects off the main thread (the rows are built with the database's users)
        val detail = withContext(Dispatchers.IO) { TableApi.loadTableDetail(ws, table, view, true, true, TableCache()).first() }
        // On failure the message shows the response's status and code.
        assertTrue("${detail.status} ${detail.code}", detail.isSuccess)
        // first() takes only the flow's first emission, so the new row must already be in that
        // first result.
        assertTrue(detail.data!!.data.any { it.rowId == rowId })
    }

    @Test
    fun commentOnARecordIsSaved() = runBlocking {
        val (ws, table) = workspaceWithTable("comment@example.com")
        val rowId = TableApi.addRow(ws, table, viewOf(ws, table)).data!!
        // The arguments go in this order: table, row, text, then workspace.
        assertTrue(CommentApi.addComment(table, rowId, "Looks good", ws).isSuccess)
    }

    @Test
    fun addingARowToAnUnknownTableFails() = runBlocking {
        val (ws, _) = workspaceWithTable("unknown@example.com")
        // The workspace is real, but the table and view ids are not.
        assertEquals(false, TableApi.addRow(ws, "tb-none", "vw-none").isSuccess)
    }

    @Test
    fun tableListPageShowsTheRows() = runBlocking {
        val (ws, table) = workspaceWithTable("list@example.com")
        val view = viewOf(ws, table)
        // The row's id is not needed; the list only has to have something to draw.
        TableApi.addRow(ws, table, view).data!!
        // the page of one view, hosted as the table screen hosts it (its shared view model knows the view)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The view model is scoped to the activity and set up before the page is added, so the
        // view is known when the page is created.
        ViewModelProvider(activity)[TableViewsViewModel::class.java].init(ws, table, view)
        val page = TableListFragment.newInstance(ws, table, NodeOutputType.TABLE, view, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.content_view)!!
        // Up to 100 rounds of draining the main looper, then a 100 ms sleep, stopping early once
        // the list is shown with child views.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.isShown && list.childCount > 0) break
            Thread.sleep(100)
        }
        assertTrue(list.isShown && list.childCount > 0)
    }
}
