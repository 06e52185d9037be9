/*
 * Opens TupleDetailActivity against the test server on a record that each test builds through the
 * API, then drives its fragments, lists and dialogs as a user would. record signs in, creates a
 * workspace, imports a template table, reads the id of its first view, adds a row and optionally
 * sets the first text cell. textCell reads a cell back from the server so that saves can be
 * checked outside the screen. Loading is asynchronous, so helpers poll with waitFor until a
 * fragment has row data or a dialog has a view. Each test signs in with its own number, and all
 * screens are closed after every test.
 */
package com.norlavik.android.app.records

import account.UserCenter
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.api.FeedFollowApi
import app.api.TableApi
import app.api.TupleApi
import app.dialog.DeleteTupleDialogFragment
import app.dialog.RecordShareFragment
import app.dialog.ToggleFollowDialogFragment
import app.dialog.TupleMoreDialogFragment
import app.file.TupleDetailFragment
import app.reference.ReferenceSelectFragment
import app.scene.SceneApi
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.widget.ViewState
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.ui.activity.TupleDetailActivity
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.node.ui.activity.SubTableAddActivity
import com.norlavik.android.app.provider.model.LongTextCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SubTableCellItem
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.sharing.Sharer
import com.norlavik.android.app.sharing.Sharer.Companion.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import table.ApolloClientHolder

/** The record screen (/file/tupleDetail) against the server replacement: cells, saving, the more menu. */
@RunWith(RobolectricTestRunner::class)
class RecordScreenTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * The three ids that address one record: workspace, table and row.
     */
    private class Rec(val ws: String, val table: String, val row: String)

    /** Signs in, makes a workspace with the "Tasks" table and adds a row whose first text cell holds [title]. */
    private fun record(phone: String, title: String = "", template: String = "tpl-tasks"): Rec = runBlocking {
        Accounts.signIn(phone)
        val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
        /**
         * body[0] is the single imported template's result, and createdId is the new table's id.
         */
        val table = ApolloClientHolder.INSTANCE.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf(template)), ws)))
            .await().data!!.importTemplates.body[0].createdId
        /**
         * The query only supplies the id of the table's first view, which addRow requires.
         */
        val view = ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(ws, table),
            includeColumns = true, includeRows = true, includeViews = true, includeRowCount = false))
            .await().data!!.getTableData!!.views!![0]!!.id
        val row = TableApi.addRow(ws, table, view).data!!
        /**
         * With an empty title the row stays blank, and no cell update is sent.
         */
        if (title.isNotEmpty()) {
            // The first TextCellItem in the row gets the title; the screen tests later find that
            // cell by its text.
            val cell = textCell(ws, table, row)
            cell.text = title
            TupleApi.updateCell(cell.newUpdateCellInput())
        }
        Rec(ws, table, row)
    }

    private fun textCell(ws: String, table: String, row: String): TextCellItem = runBlocking {
        // first() takes only the flow's first emission, so this is a one-off read of the row's
        // cells from the server.
        TupleApi.observeCellItems(ws, table, listOf(row), false, "").first().data!!.itemList.filterIsInstance<TextCellItem>().first()
    }

    /** Opens the record as the table list's row tap does (the extras of the /file/tupleDetail route). */
    private fun open(r: Rec): TupleDetailActivity =
        AppDriver().start(Intent(RuntimeEnvironment.getApplication(), TupleDetailActivity::class.java)
            .putExtra("arg_row_id", r.row).putExtra("arg_table_id", r.table).putExtra("arg_node_type", NodeOutputType.TABLE)
            .putExtra("arg_workspace_id", r.ws).putExtra("arg_view_id", "")) as TupleDetailActivity

    /**
     * takeIf returns null until rowData is filled, so waitFor keeps polling until the page has
     * loaded the record.
     */
    private fun page(a: TupleDetailActivity) =
        waitFor { a.supportFragmentManager.fragments.filterIsInstance<TupleDetailFragment>().firstOrNull()?.takeIf { it.rowData.isNotEmpty() } }

    /**
     * reified lets the filter use the requested dialog type, and the wait lasts until the dialog's
     * view exists so that callers can find its buttons.
     */
    private inline fun <reified F : DialogFragment> dialog(a: TupleDetailActivity): F =
        waitFor { a.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.takeIf { it.view != null } }

    private fun menu(a: TupleDetailActivity): TupleMoreDialogFragment {
        // The more button's id belongs to the node module's resources, so R is fully qualified.
        a.findViewById<View>(com.norlavik.android.app.node.R.id.title_bar_more)!!.performClick()
        return dialog(a)
    }

    /**
     * An entry is matched by its label text against the string resource, not by its position;
     * first throws if no entry has that label.
     */
    private fun menuItem(menu: TupleMoreDialogFragment, text: Int): View =
        (0 until menu.requireView().findViewById<android.view.ViewGroup>(R.id.icon_layout)!!.childCount)
            .map { menu.requireView().findViewById<android.view.ViewGroup>(R.id.icon_layout)!!.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.icon_desc)!!.text == menu.getString(text) }

    @Test
    fun showsTheRecordsCellsAndSavesAnEdit() {
        val r = record("13800000901", "Buy milk")
        val a = open(r)
        val page = page(a)
        assertEquals("Buy milk", a.binding.headerTitle.text.toString())
        val cell = page.rowData.filterIsInstance<TextCellItem>().first { it.text == "Buy milk" }
        assertTrue(page.rowData.size > 1)
        assertEquals(2, a.binding.viewPager.adapter!!.count) // details and, with listComments, comments

        // the text cell's holder hands an edit to its page
        page.onTextChanged("Buy bread", cell, page.rowData.indexOf(cell))
        // The toolbar tip reading the saved string marks the end of the commit, and only then is
        // the server read back.
        waitFor { a.binding.toolBar.binding.titleBarTip.text.toString().takeIf { it == a.getString(R.string.file_tuple_saved) } }
        // Reading the cell from the server shows that the edit was stored, not only shown.
        assertEquals("Buy bread", textCell(r.ws, r.table, r.row).text)
    }

    @Test
    fun moreMenuFollowsUnfollowsAndCopiesOrShares() {
        val r = record("13800000902")
        val a = open(r)
        page(a)
        // Asks the server whether the signed-in user follows the key "record.<row id>"; data may
        // be null, so the checks compare with true and false.
        val following = { runBlocking { FeedFollowApi.isFollowing(UserCenter.instance.userKey, "record.${r.row}").data } }

        menuItem(menu(a), R.string.tuple_more_follow).performClick()
        dialog<ToggleFollowDialogFragment>(a).requireView().findViewById<View>(R.id.file_confirm)!!.performClick()
        // Polls the server until the follow is recorded.
        waitFor { following().takeIf { it == true } }

        // The menu should only offer unfollow once the activity's own following flag has turned
        // true, so the wait comes before the unfollow entry is looked up.
        waitFor { a.following.takeIf { it } }
        menuItem(menu(a), R.string.tuple_more_unfollow).performClick()
        dialog<ToggleFollowDialogFragment>(a).requireView().findViewById<View>(R.id.file_confirm)!!.performClick()
        waitFor { following().takeIf { it == false } }

        // the owner may share the table, so the menu offers the record's share dialog rather than its link
        menuItem(menu(a), R.string.tuple_more_share).performClick()
        // Finding the share dialog is itself the check.
        dialog<RecordShareFragment>(a)
    }

    @Test
    fun deleteFromTheMenuArchivesTheRecord() {
        val r = record("13800000903", "Old task")
        val a = open(r)
        page(a)
        val delete = menu(a).requireView().findViewById<View>(R.id.delete_layout)!!
        // The delete entry must be shown with a real size, not just be present in the view tree.
        assertTrue(delete.isShown && delete.width > 0 && delete.height > 0)
        delete.performClick()
        dialog<DeleteTupleDialogFragment>(a).requireView().findViewById<View>(R.id.file_confirm)!!.performClick()
        // After the confirm, the record screen finishes itself.
        waitFor { a.isFinishing.takeIf { it } }
        val rows = runBlocking {
            // Only rows are requested; the archived row must no longer be among them.
            ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(r.ws, r.table),
                includeColumns = false, includeRows = true, includeViews = false, includeRowCount = false)).await()
                .data!!.getTableData!!.rows.orEmpty()
        }
        // The rows list may hold nulls, so the id is read through a safe call.
        assertTrue(rows.none { it?.id == r.row })
    }

    @Test
    fun recordAddedFromASubTableCellShowsInTheRecord() {
        val r = record("13800000905", template = "tpl-cells")
        val a = open(r)
        val page = page(a)
        val parts = page.rowData.first { it.title == "Parts" } as SubTableCellItem
        val list = page.binding.recyclerView
        // A manual measure and layout at 1080 by 4000 pixels gives the list room to bind its
        // holders, so the holder of the Parts cell exists for the lookup below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(page.rowData.indexOf(parts))!!.itemView
            .findViewById<View>(com.norlavik.android.app.node.R.id.tuple_add_records)!!.performClick()
        // the cell's add button opens the sub-table screen (/node/subtable) for a result
        val started = shadowOf(a).nextStartedActivityForResult
        // The sub-table screen is started by hand from the recorded intent.
        val screen = AppDriver().start(started.intent) as SubTableAddActivity
        // Waits for the form's copy of the new row's cells before editing the Title cell.
        val form = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<ReferenceSelectFragment>()
            .firstOrNull()?.takeIf { it.rowDataCopy.isNotEmpty() } }
        val title = form.rowDataCopy.filterIsInstance<TextCellItem>().first { it.title == "Title" }
        form.updateText("Bolt", title, form.rowDataCopy.indexOf(title))
        screen.findViewById<View>(com.norlavik.android.app.node.R.id.confirm_button)!!.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        // The result is handed back to the record screen by hand, using the code and intent that
        // the sub-table screen set.
        shadowOf(a).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Idling runs the work queued by the result, so the Parts cell is updated before the
        // check.
        AppDriver.idle()
        val added = shadowOf(screen).resultIntent.getSerializableExtra("arg_new_row") as ReferenceTypeData
        // The Parts cell now lists exactly the new row.
        assertEquals(listOf(added.id), parts.selectedList.map { it.id })
        // The new row was stored with the entered text.
        assertEquals("Bolt", textCell(r.ws, r.table, added.id).text)
    }

    @Test
    fun editOfARecordRemovedMeanwhileShowsAnError() {
        val r = record("13800000906", "Gone soon")
        val a = open(r)
        val page = page(a)
        // The row is archived on the server while the screen still holds its old data.
        runBlocking { TupleApi.archiveRow(r.ws, r.table, r.row) }
        val cell = page.rowData.filterIsInstance<TextCellItem>().first { it.text == "Gone soon" }
        page.onTextChanged("Too late", cell, page.rowData.indexOf(cell))
        val tip = { a.binding.toolBar.binding.titleBarTip.text.toString() }
        // Right after the edit, before the server answers, the tip shows the saving string.
        assertEquals(a.getString(R.string.file_tuple_saving), tip())
        // the refused commit clears the toolbar's tip instead of reporting it saved
        waitFor { tip().takeIf { it.isEmpty() } }
        // No cell is left marked as committing after the refusal.
        assertTrue(page.rowData.none { it.isCommitting })
    }

    @Test
    fun viewerTapsTheDrawnEmptyCellAndIsToldItCannotBeEdited() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        val row = owner.record(ws, table, "Read me")
        // a user outside the workspace asks for the table as Viewer and the owner grants it
        owner.grant(Sharer("viewer"), ws, table, "VIEWER")
        // The record screen is opened on the row the owner made, using the ids returned above.
        val a = open(Rec(ws, table, row))
        val page = page(a)
        val notes = page.rowData.first { it.title == "Notes" } as LongTextCellItem
        // Notes must start empty and not editable, so tapping its placeholder is what tests the
        // permission message.
        assertTrue(!notes.hasContent && !notes.hasEditPermission)
        // Scrolls so that the Notes cell gets a bound holder.
        page.binding.recyclerView.scrollToPosition(page.rowData.indexOf(notes))
        // the drawn cell's empty placeholder, once it has a size
        val empty = waitFor { page.binding.recyclerView.findViewHolderForAdapterPosition(page.rowData.indexOf(notes))?.itemView
            ?.findViewById<View>(com.norlavik.android.app.node.R.id.tuple_empty_layout)?.takeIf { it.isShown && it.width > 0 && it.height > 0 } }
        empty.performClick()
        // The tap puts the no_edit_permission string in the activity's message bar, and the bar is
        // shown.
        assertEquals(a.getString(com.norlavik.android.app.provider.R.string.no_edit_permission), a.messageBinding.messageText.text.toString())
        assertTrue(a.messageBinding.messageContainer.isShown)
    }

    @Test
    fun recordOfAnUnknownTableShowsTheErrorPage() {
        val r = record("13800000904")
        // The workspace and row ids are real, but the table id names no table, so the screen's
        // data load should fail.
        val a = open(Rec(r.ws, "tbl-none", r.row))
        waitFor { a.multiStateLayout!!.viewState.takeIf { it == ViewState.ERROR } }
        // In the error state the content view is hidden.
        assertEquals(View.GONE, a.binding.contentView.visibility)
    }
}
