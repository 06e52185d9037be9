/*
 * Opens TaskFlowTaskActivity through the ARouter path /task/detail for tasks made by Requests. It
 * checks which user gets the action bar and what each action reports back. open routes from a
 * plain host activity, reads the intent that was started, launches it through AppDriver and waits
 * until the task detail loads or the error page shows. finishedWith waits for the screen to close
 * with RESULT_OK and reads the arg_data code: 10 after a rejection, 12 after a fill-in.
 */
package com.norlavik.android.app.tasks

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.widget.ViewState
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.taskflow.detail.TaskDetailFragment
import app.taskflow.TaskflowRepository2
import com.norlavik.android.app.task.R
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import com.norlavik.android.app.task.ui.activity.TaskFlowTaskActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A task of the task centre opens at /task/detail; its assignee rejects it with a reason or fills it in there. */
@RunWith(RobolectricTestRunner::class)
class TaskScreenTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * Tries check up to 100 times, idling and sleeping 100 ms between tries, and fails with what
     * as the message.
     */
    private fun until(what: String, check: () -> Boolean) {
        repeat(100) {
            AppDriver.idle()
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError(what)
    }

    /** Opens the task the way the task centre's list does on a tap. */
    private fun open(taskId: String): TaskFlowTaskActivity {
        // A set-up AppCompatActivity is the host the route starts from, so the intent it started
        // can be read back from its shadow.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ARouter.getInstance().build("/task/detail").withString("arg_table_id", "tf-purchase")
            .withString("arg_workspace_id", "ws-1").withString("arg_task_id", taskId).navigation(host, 1024)
        val screen = AppDriver().start(shadowOf(host).nextStartedActivity) as TaskFlowTaskActivity
        // Returns in either case; each test checks which of the two happened.
        until("task loaded") { screen.taskDetail != null || screen.binding.multiStateLayout.viewState == ViewState.ERROR }
        return screen
    }

    private fun finishedWith(screen: TaskFlowTaskActivity): Int {
        until("screen closed") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Gives 0 when arg_data is absent.
        return shadowOf(screen).resultIntent.getIntExtra("arg_data", 0)
    }

    @Test
    fun theApproverRejectsWithAReasonThatTheLogKeeps() {
        val row = Requests.start("13800000121", "Gold-plated stapler")
        // pendingTask signs in as the approver, so the screen opens in the approver's session.
        val screen = open(Requests.pendingTask(Requests.APPROVER, "Gold-plated stapler"))
        assertEquals(TaskflowTaskType.APPROVE, screen.taskDetail!!.taskType)
        until("bar shown") { screen.binding.approveLayout.isShown }
        screen.binding.rejectButton.performClick()
        AppDriver.idle()
        // The reject click shows a dialog holding the reason input, taken as the latest dialog
        // Robolectric saw.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.reason_input)!!.setText("Not in this year's budget")
        dialog.findViewById<View>(R.id.reject_confirm_button)!!.performClick()
        assertEquals(10, finishedWith(screen))
        // The rejection is expected as the log's last entry, with one subject carrying the
        // comment.
        val log = runBlocking { TaskflowRepository2.getTaskflowHistories("ws-1", "tf-purchase", row) }.data!!
        assertEquals("Not in this year's budget", log.last().subjects.single().comment)
    }

    @Test
    fun theBuyerFillsInTheOrderAndSubmits() {
        val row = Requests.start("13800000123", "Label printer")
        Requests.approve(row, "Label printer")
        val screen = open(Requests.pendingTask(Requests.BUYER, "Label printer"))
        assertEquals(TaskflowTaskType.FILL_IN, screen.taskDetail!!.taskType)
        until("bar shown") { screen.binding.confirmLayout.isShown }
        screen.binding.confirmButton.performClick()
        // Confirming with the required Order number still empty makes the fill-in result an error.
        until("refused: the order number is required") { screen.viewModelResultIsError() }
        // The details tab draws, under the request's header, each cell as its title over its value; the order number is typed into its row.
        val list = screen.supportFragmentManager.fragments.filterIsInstance<TaskDetailFragment>().single().binding.recyclerView
        // Row 0 is the request's header, so row 1 is the Item cell.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals("Item Label printer", texts(rows[1]))
        // single fails unless exactly one row's text starts with "Order number".
        val order = rows.single { texts(it).startsWith("Order number") }.findViewById<EditText>(R.id.single_edit_text)!!
        assertTrue(order.isShown)
        order.setText("PO-1042")
        // Advances the clock 500 ms so the delayed save of the typed number can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A successful updateCellResult shows that the number reached the server before confirm is
        // pressed again.
        until("order number saved") { screen.viewModel().updateCellResult.value?.isSuccess == true }
        screen.binding.confirmButton.performClick()
        assertEquals(12, finishedWith(screen))
    }

    @Test
    fun onlyTheAssigneeGetsTheBar() {
        val row = Requests.start("13800000125", "Desk lamp")
        val task = Requests.pendingTask(Requests.APPROVER, "Desk lamp")
        // The task belongs to the approver; the requester signs in again and opens it.
        Requests.signIn("13800000125")
        val screen = open(task)
        assertEquals(TaskflowTaskType.APPROVE, screen.taskDetail!!.taskType)
        assertFalse(screen.binding.approveLayout.isShown)
        assertTrue(row.isNotEmpty())
    }

    @Test
    fun anUnknownTaskShowsTheErrorPage() {
        Requests.signIn("13800000124")
        val screen = open("task-nope")
        // An unknown task id must leave the screen on the error page with no task detail.
        assertEquals(ViewState.ERROR, screen.binding.multiStateLayout.viewState)
        assertTrue(screen.taskDetail == null)
    }

    private fun TaskFlowTaskActivity.viewModel() =
        androidx.lifecycle.ViewModelProvider(this)[app.tableview.TaskDetailViewModel::class.java]

    /**
     * True only once fillInResult holds an error; null counts as false.
     */
    private fun TaskFlowTaskActivity.viewModelResultIsError() = viewModel().fillInResult.value?.isError == true

    /** A drawn row's shown texts. */
    private fun texts(v: View): String = when {
        // Hidden views give nothing and empty parts are dropped before joining, so a row reads as,
        // for example, "Item Label printer" with single spaces.
        !v.isShown -> ""
        v is TextView -> v.text.toString()
        v is ViewGroup -> (0 until v.childCount).map { texts(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }
}
