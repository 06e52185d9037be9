/*
 * Drives WalkDetailActivity against TestServer the way the /walk/detail route opens it. walk signs
 * in by phone, creates a workspace, imports a template, reads the table's first view and adds a
 * row to it, returning the three ids. open starts the screen through AppDriver with the row,
 * table, node type, workspace and an empty view id as extras. waitFor polls until a read gives
 * non-null. After the save bar closes the screen, each test reads the stored cell back through
 * TupleApi.
 */
package com.norlavik.android.app.tasks

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.api.TableApi
import app.api.TupleApi
import app.table.columns.RecordDetailFragment
import app.scene.SceneApi
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.walk.ui.activity.WalkDetailActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.norlavik.android.app.node.R
import java.time.Duration
import table.ApolloClientHolder

/** A walk's record at /walk/detail: its cells show, an edit is saved with the save bar and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class WalkDetailTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Signs in, makes a workspace with the "Tasks" table (or [template]'s) and a row in it; gives (workspace, table, row). */
    private fun walk(phone: String, template: String = "tpl-tasks"): Triple<String, String, String> = runBlocking {
        Accounts.signIn(phone)
        // data is the new workspace's id; the six nulls leave the other settings out.
        val ws = SceneApi.createWorkspace("Walks", null, null, null, null, null, null).data!!
        val table = ApolloClientHolder.INSTANCE.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf(template)), ws)))
            .await().data!!.importTemplates.body[0].createdId
        // addRow needs a view id, so the table's first view is used.
        val view = ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(ws, table),
            includeColumns = true, includeRows = true, includeViews = true, includeRowCount = false)).await().data!!.getTableData!!.views!![0]!!.id
        Triple(ws, table, TableApi.addRow(ws, table, view).data!!)
    }

    private fun text(ws: String, table: String, row: String): TextCellItem = runBlocking {
        // Takes only the flow's first emission and the row's first text cell, so it reads what is
        // stored at that moment.
        TupleApi.observeCellItems(ws, table, listOf(row), false, "").first().data!!.itemList.filterIsInstance<TextCellItem>().first()
    }

    /** Opens the walk as the table list's row tap does (the extras of the /walk/detail route). */
    private fun open(ws: String, table: String, row: String): WalkDetailActivity =
        AppDriver().start(Intent(RuntimeEnvironment.getApplication(), WalkDetailActivity::class.java)
            .putExtra("arg_row_id", row).putExtra("arg_table_id", table).putExtra("arg_node_type", NodeOutputType.TABLE)
            .putExtra("arg_workspace_id", ws).putExtra("arg_view_id", "")) as WalkDetailActivity

    /**
     * Up to 100 rounds of AppDriver.idle and a 100 ms sleep; the first non-null read ends it.
     * Callers wrap a boolean with takeIf, which turns false into null so it keeps waiting.
     */
    private fun <T : Any> waitFor(read: () -> T?): T {
        repeat(100) {
            AppDriver.idle()
            read()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun walkIsEditedAndSaved() {
        val (ws, table, row) = walk("13800000141")
        val screen = open(ws, table, row)
        // Waits until the record fragment exists and rowDataCopy holds the row's cells, which
        // marks the record as loaded.
        val page = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<RecordDetailFragment>().firstOrNull()?.takeIf { it.rowDataCopy.isNotEmpty() } }
        waitFor { screen.mBinding.tupleSaveLayout.takeIf { it.visibility == View.VISIBLE } }
        val cell = page.rowDataCopy.filterIsInstance<TextCellItem>().first()
        // Calls the fragment's text handler directly with the cell and its position in
        // rowDataCopy, instead of typing into a field.
        page.onTextChanged("Morning walk", cell, page.rowDataCopy.indexOf(cell))
        // Lets the edit be handled before the save button is tapped.
        AppDriver.idle()
        screen.mBinding.tupleSaveButton.performClick()
        // The screen finishing is taken as the save being done.
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals("Morning walk", text(ws, table, row).text)
    }

    @Test
    fun numberTypedThenEmptiedIsSavedWithNoValue() {
        // The "tpl-cells" table is used because the test looks up its cell titled "Count".
        val (ws, table, row) = walk("13800000143", "tpl-cells")
        val screen = open(ws, table, row)
        val page = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<RecordDetailFragment>().firstOrNull()?.takeIf { it.rowDataCopy.isNotEmpty() } }
        waitFor { screen.mBinding.tupleSaveLayout.takeIf { it.visibility == View.VISIBLE } }
        val list = page.recyclerView!!
        val index = page.adapter.getItemList().indexOfFirst { it.title == "Count" }
        // Scrolling alone creates no view holder; the fixed 1080 by 2000 measure and layout below
        // make one for that position, without which findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(index)
        AppDriver.idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val count = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<EditText>(R.id.single_edit_text)!!
        // Types "5", then clears the field; each step is followed by 500 ms of looper time, so
        // work the edit posts runs before the next step.
        for (typed in listOf("5", "")) {
            count.setText(typed)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        screen.mBinding.tupleSaveButton.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        // Reads "Count" back from the stored row; an empty text means the cleared value was saved,
        // not the 5 typed before it.
        val saved = runBlocking { TupleApi.observeCellItems(ws, table, listOf(row), false, "").first().data!!.itemList.first { it.title == "Count" } }
        assertEquals("", saved.text)
    }

    @Test
    fun walkOfAMissingTableShowsTheErrorPage() {
        val (ws, _, row) = walk("13800000142")
        val screen = open(ws, "no-such-table", row)
        // Only the table id is wrong, so the screen is expected to end on its error state.
        waitFor { screen.mBinding.multiStateLayout.viewState.takeIf { it == com.norlavik.android.app.base.widget.ViewState.ERROR } }
    }
}
