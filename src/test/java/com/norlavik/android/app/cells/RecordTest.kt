/*
 * Checks one row of the "Tasks" template against the test server. record() signs in and builds the
 * workspace, table and row, and cells() loads the row's cells through TupleViewModel. The private
 * await polls a LiveData of Resource until its condition holds, by default until it is no longer
 * loading, pumping AppDriver between polls. Edits are sent with updateCell and their outcome is
 * read from mutationResult. The comment test uses the record screen's second tab and checks the
 * drawn comment's text, author and layout.
 */
package com.norlavik.android.app.cells

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.norlavik.android.app.file.ui.activity.TupleDetailActivity
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.node.R
import app.api.TableApi
import app.datacenter.DataCenterHandler
import app.navigation.Resource
import app.reference.CommentListFragment
import app.viewmodel.TupleViewModel
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.provider.model.CellItemData
import com.norlavik.android.app.provider.model.TextCellItem
import app.scene.SceneApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import table.ApolloClientHolder

/** A record of a template table: its cells load, an edited text cell is saved, and a comment sent on the record screen is listed readably. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        // Started once for the class, so each test signs in with its own number and makes its own
        // workspace.
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Signs in, makes a workspace with the "Tasks" table and adds a row; gives (workspaceId, tableId, rowId). */
    private fun record(phone: String): Triple<String, String, String> = runBlocking {
        Accounts.signIn(phone)
        // The data of the result is used as the workspace id; the !! fails at once if creation
        // gave none.
        val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
        val table = ApolloClientHolder.INSTANCE.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-tasks")), ws)))
            .await().data!!.importTemplates.body[0].createdId
        val view = ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(ws, table),
            includeColumns = true, includeRows = true, includeViews = true, includeRowCount = false))
            .await().data!!.getTableData!!.views!![0]!!.id
        // The row is added through the table's first view.
        Triple(ws, table, TableApi.addRow(ws, table, view).data!!)
    }

    /**
     * Polls up to 100 times with 100 ms sleeps and returns the first value that done accepts. A
     * null value keeps waiting, and running out of rounds throws "no result".
     */
    private fun <T> await(live: MutableLiveData<Resource<T>>, done: (Resource<T>) -> Boolean = { !it.isLoading }): Resource<T> {
        repeat(100) {
            AppDriver.idle()
            live.value?.let { if (done(it)) return it }
            Thread.sleep(100)
        }
        throw AssertionError("no result")
    }

    private fun cells(vm: TupleViewModel, ws: String, table: String, row: String): CellItemData {
        // Loading goes through the given view model, so a second call reuses the same LiveData as
        // the first.
        vm.loadCells(ws, table, listOf(row), false, "")
        return await(vm.cellItems).also { assertTrue("${it.status} ${it.code}", it.isSuccess) }.data!!
    }

    @Test
    fun editedTextCellIsSaved() {
        val (ws, table, row) = record("13800000801")
        val vm = TupleViewModel(RuntimeEnvironment.getApplication())
        // The row's first text cell, whichever text column comes first in the list.
        val cell = cells(vm, ws, table, row).itemList.filterIsInstance<TextCellItem>().first()
        cell.text = "Buy milk"
        vm.updateCell(cell.newUpdateCellInput())
        assertTrue(await(vm.mutationResult).isSuccess)
        // Found again by column id rather than by position in the reloaded list.
        val saved = cells(vm, ws, table, row).itemList.first { it.columnID == cell.columnID } as TextCellItem
        assertEquals("Buy milk", saved.text)
    }

    @Test
    fun editOfAnUnknownRowFails() {
        val (ws, table, row) = record("13800000802")
        val vm = TupleViewModel(RuntimeEnvironment.getApplication())
        val cell = cells(vm, ws, table, row).itemList.filterIsInstance<TextCellItem>().first()
        // Pointing the cell at an unknown row before the input is built makes the update target a
        // missing row, and mutationResult must then be an error.
        cell.rowId = "row-none"
        vm.updateCell(cell.newUpdateCellInput())
        assertTrue(await(vm.mutationResult).isError)
    }

    @Test
    fun commentSentOnTheRecordScreenIsListedReadably() {
        val (ws, table, row) = record("13800000803")
        DataCenterHandler.updateWorkspace(ws) // the workspace's members name the comments' authors, as choosing it loads them
        val screen = AppDriver().start(Intent(RuntimeEnvironment.getApplication(), TupleDetailActivity::class.java)
            .putExtra("arg_row_id", row).putExtra("arg_table_id", table).putExtra("arg_node_type", NodeOutputType.TABLE)
            .putExtra("arg_workspace_id", ws).putExtra("arg_view_id", "")) as TupleDetailActivity
        // Tab 1 is selected before the comment is written and sent.
        screen.binding.fileTabs.getTabAt(1)!!.select()
        screen.binding.addCommentText.setText("Looks good")
        screen.binding.tupleCommentSend.performClick()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<CommentListFragment>().single().mBinding.contentView
        // Waits until the first drawn comment has a non-empty author name, so the name and text
        // read below come from a filled row.
        val drawn = shown { list.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.comment_user_name)!!.text.isNotEmpty() } }
        val name = drawn.findViewById<TextView>(R.id.comment_user_name)!!
        val text = drawn.findViewById<TextView>(R.id.comment_data)!!
        assertEquals("Looks good", text.text.toString())
        // The author is shown by the number the account signed in with.
        assertEquals("13800000803", name.text.toString())
        // the author's line stands above the text, beside the avatar
        assertTrue(name.bottom <= (text.parent as View).top && drawn.findViewById<View>(R.id.comment_avatar)!!.right <= name.left)
    }

    /**
     * Polls get up to 100 times with 100 ms sleeps and returns its first non-null value; otherwise
     * it throws "never shown".
     */
    private fun <T> shown(get: () -> T?): T {
        repeat(100) {
            AppDriver.idle()
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("never shown")
    }
}
