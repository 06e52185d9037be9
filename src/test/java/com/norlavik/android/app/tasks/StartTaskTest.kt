/*
 * Drives StartTaskActivity under Robolectric against a test server started once for the class. It
 * checks four cases: a typed Item is saved to the draft and the flow starts; clearing empties both
 * fields and the draft; a missing required Item is flagged without the screen closing; an unknown
 * flow id shows the error page. Each test signs in, opens the screen through open and waits with
 * until or idle. Where it checks server state, it reads the draft back through
 * TaskflowRepository2.queryTableRow, keyed by the form's rowId.
 */
package com.norlavik.android.app.tasks

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.taskflow.TaskflowRepository2
import app.taskflow.detail.TaskflowDetailFragment
import dialog.ClearDataDialog
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.main.Accounts.signIn
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.TaskflowNodeStyleConfig
import com.norlavik.android.app.task.R
import com.norlavik.android.app.task.ui.activity.StartTaskActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starting the seeded "Purchase requests" flow at /task/start: a draft is made, filled in and started. */
@RunWith(RobolectricTestRunner::class)
class StartTaskTest {

    /**
     * Runs after each test and closes every screen the driver opened.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        // The server is started once for the whole class; @JvmStatic is needed because JUnit 4
        // only runs static @BeforeClass methods.
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * With ms above zero, this advances the main looper's clock by that much so delayed posts,
     * such as a pending save, can run; with zero it falls back to AppDriver.idle.
     */
    private fun idle(ms: Long = 0) {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) else AppDriver.idle()
    }

    /**
     * Tries check up to 100 times, idling and then sleeping 100 ms between tries, so background
     * server calls get about ten seconds. It returns at the first true and otherwise fails naming
     * what.
     */
    private fun until(what: String, check: () -> Boolean) {
        repeat(100) {
            idle()
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out: $what")
    }

    /** Opens the start screen with the extras the task flow table's start button sends. */
    private fun open(tableId: String): Pair<StartTaskActivity, TaskflowDetailFragment> {
        // tableId is sent both as the flow id and as the table id.
        val intent = Intent(RuntimeEnvironment.getApplication(), StartTaskActivity::class.java)
            .putExtra("arg_workspace_id", "ws-1").putExtra("arg_taskflow_id", tableId).putExtra("arg_table_id", tableId)
            .putExtra("arg_role", EntityRole.EDITOR).putExtra("arg_start_config", TaskflowNodeStyleConfig())
        val screen = AppDriver().start(intent) as StartTaskActivity
        // The form is the fragment in main_container; the cast fails if another fragment sits
        // there.
        return screen to screen.supportFragmentManager.findFragmentById(R.id.main_container) as TaskflowDetailFragment
    }

    /**
     * rowDataCopy is empty until the form has loaded its cells, so this waits for it before
     * handing it out.
     */
    private fun cells(form: TaskflowDetailFragment): List<BaseCellItem> {
        until("form shown") { form.rowDataCopy.isNotEmpty() }
        return form.rowDataCopy
    }

    /** The laid-out row of the cell titled [title]. */
    private fun row(form: TaskflowDetailFragment, title: String): View {
        // indexOfFirst gives -1 when no cell has that title; the holder lookup below then yields
        // null and the !! throws.
        val index = cells(form).indexOfFirst { it.title == title }
        val list = form.binding.recyclerView
        // A RecyclerView makes view holders only once measured and laid out, so a fixed 1080 by
        // 2000 pixel frame is forced here; a row that falls outside it gets no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun filledInRequestIsStarted() {
        signIn("13800000131")
        val (screen, form) = open("tf-purchase")
        // The seeded form shows exactly these two cells, in this order.
        assertEquals(listOf("Item", "Reason"), cells(form).map { it.title })
        row(form, "Item").findViewById<EditText>(R.id.single_edit_text)!!.setText("Standing desk")
        // Advances the clock half a second so the delayed save of the typed text can run before
        // polling for its tip.
        idle(500)
        // The tip switching to the saved string is taken as the sign that the Item cell reached
        // the server.
        until("item saved") { form.binding.dialogTip.text == screen.getString(R.string.file_tuple_saved) }
        // The click comes only once the button is shown with a nonzero size, so the test presses a
        // button a user could see.
        form.binding.confirmButton.let { b -> until("button drawn") { b.isShown && b.width > 0 && b.height > 0 }; b.performClick() }
        // The screen finishes after the start, with RESULT_OK as its result code.
        until("flow started") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single() fails unless exactly one row comes back for the draft.
        val row = runBlocking { TaskflowRepository2.queryTableRow("ws-1", "tf-purchase", form.rowId).first() }.data!!.rows!!.single()!!
        // Row cells are a map keyed by column id, so the Item cell's columnID picks out the stored
        // text.
        assertEquals("Standing desk", (row.cells as Map<*, *>)[cells(form).first { it.title == "Item" }.columnID])
    }

    @Test
    fun clearEmptiesTheTypedFieldsAndTheDraft() {
        signIn("13800000134")
        val (_, form) = open("tf-purchase")
        // A lambda, so the edit texts are looked up afresh on each call after the list has been
        // laid out again.
        val edits = { listOf("Item", "Reason").map { row(form, it).findViewById<EditText>(R.id.single_edit_text)!! } }
        edits().forEach { it.setText("Bookshelf") }
        // Each call queries the server again, so later reads see the draft's current cells.
        val draft = { runBlocking { TaskflowRepository2.queryTableRow("ws-1", "tf-purchase", form.rowId).first() }.data!!.rows!!.single()!!.cells as Map<*, *> }
        val ids = cells(form).map { it.columnID }
        // Each try advances the clock 500 ms so pending saves can fire, then checks that both
        // cells on the server hold the typed text.
        until("both saved") { idle(500); ids.all { draft()[it] == "Bookshelf" } }
        // Clear is clicked only once it is shown, has a width and is enabled.
        form.binding.clearButton.let { b -> until("clear drawn") { b.isShown && b.width > 0 && b.isEnabled }; b.performClick() }
        // The dialog is found by its tag on each call, giving null until it has been added and its
        // binding made.
        val confirm = { (form.childFragmentManager.findFragmentByTag("tag_clear_data_dialog") as? ClearDataDialog)?.mBinding?.confirmButton }
        until("confirm drawn") { confirm()?.let { it.isShown && it.width > 0 } == true }
        confirm()!!.performClick()
        // Both fields must be drawn empty before the draft on the server is checked.
        until("fields drawn empty") { edits().all { it.isShown && it.text.isEmpty() } }
        // Both column ids must then read null from the draft, so the cells were emptied on the
        // server as well as on screen.
        assertEquals(listOf(null, null), ids.map { draft()[it] })
    }

    @Test
    fun missingRequiredItemIsToldAndNothingStarts() {
        signIn("13800000132")
        val (screen, form) = open("tf-purchase")
        val item = cells(form).first { it.title == "Item" }
        // Confirm is pressed without anything typed.
        form.binding.confirmButton.let { b -> until("button drawn") { b.isShown && b.width > 0 && b.height > 0 }; b.performClick() }
        idle()
        assertTrue(item.showRequired)
        assertEquals(screen.getString(R.string.task_fillin_failure), form.binding.messageLayout.messageText.text.toString())
        // Advances the clock one second, then checks that the screen has still not finished, so
        // nothing was started.
        idle(1000)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aFlowTheServerDoesNotKnowShowsTheErrorPage() {
        signIn("13800000133")
        val (_, form) = open("no-such-flow")
        // Only the error layout becoming visible is checked.
        until("error page") { form.binding.errorLayout.visibility == View.VISIBLE }
    }
}
