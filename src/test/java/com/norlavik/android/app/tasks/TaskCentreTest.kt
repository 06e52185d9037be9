/*
 * Seeds purchase requests through Requests, signs in as approver, buyer or requester, and hosts
 * TaskListHomeFragment in a bare FragmentActivity to check what the task centre draws. openTaskTab
 * chooses workspace ws-1, adds the fragment and then posts WorkspaceReadyEvent. rows polls the
 * inner TaskCenterFragment until its multi-state layout reaches the wanted state and its drawn
 * texts pass a check. From there the tests tap a row and follow into TaskFlowTaskActivity, use the
 * filter sheet, or sign out to reach the error state.
 */
package com.norlavik.android.app.tasks

import account.UserCenter
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.datacenter.DataCenterHandler
import app.taskflow.detail.TaskCenterFragment
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.taskflow.detail.TaskListHomeFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.widget.ViewState
import com.norlavik.android.app.main.Accounts.signIn
import com.norlavik.android.app.provider.event.WorkspaceReadyEvent
import com.norlavik.android.app.task.R
import com.norlavik.android.app.task.ui.activity.TaskFlowTaskActivity
import dialog.TaskFilterDialog
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The task centre tab draws the signed-in user's own tasks from the server, grouped; a tapped row opens the task. */
@RunWith(RobolectricTestRunner::class)
class TaskCentreTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own driver, and follow
     * reads what that driver's screens opened.
     */
    private val driver = AppDriver()

    /** Opens the task tab as the main screen hosts it and lets the workspace become ready. */
    private fun openTaskTab(): TaskListHomeFragment {
        // Chooses ws-1, then polls for it to become current. return@repeat only ends the current
        // round, so once ws-1 is current the remaining rounds pass without idling or sleeping; the
        // loop never fails on its own.
        DataCenterHandler.updateWorkspace("ws-1")
        repeat(100) { if (WorkspaceCenter.INSTANCE.curWorkspaceId == "ws-1") return@repeat; AppDriver.idle(); Thread.sleep(100) }
        // The tab is hosted in a plain FragmentActivity started through the driver.
        val activity = driver.start(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FragmentActivity::class.java))
        val home = TaskListHomeFragment()
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Posted only after the fragment has been added, so a listener in the tab already exists
        // when the event arrives.
        EventBus.getDefault().post(WorkspaceReadyEvent("ws-1"))
        return home
    }

    /**
     * The list is the child fragment in task_main_fragment_container; the cast fails if another
     * fragment sits there.
     */
    private fun list(home: TaskListHomeFragment): TaskCenterFragment =
        home.childFragmentManager.findFragmentById(R.id.task_main_fragment_container) as TaskCenterFragment

    /** The texts of the drawn rows, each with its row view, once the list shows [state] and the check holds. */
    private fun rows(home: TaskListHomeFragment, state: ViewState = ViewState.CONTENT, check: (List<String>) -> Boolean = { true }): List<Pair<String, View>> {
        repeat(100) {
            AppDriver.idle()
            val fragment = list(home)
            val drawn = (fragment.mBinding.contentView as RecyclerView).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                .map { texts(it) to it }
            if (fragment.mBinding.multiStateLayout.viewState == state && check(drawn.map { it.first })) return drawn
            Thread.sleep(100)
        }
        throw AssertionError("task list never reached $state")
    }

    /**
     * Hidden TextViews give empty text and group texts are trimmed, so a row's text holds only
     * what is shown.
     */
    private fun texts(v: View): String = when (v) {
        is TextView -> if (v.isShown) v.text.toString() else ""
        is android.view.ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }.trim()
        else -> ""
    }

    @Test
    fun eachRequestIsADrawnRowOfItsApproverWhoApprovesOneThroughTheBar() {
        // Two requests from the same requester give the approver two tasks.
        Requests.start("13800000101", "Laptop for the new designer")
        Requests.start("13800000101", "Office chairs")
        Requests.signIn(Requests.APPROVER)
        val home = openTaskTab()
        // Waits until exactly two drawn rows show "Pending approval".
        val drawn = rows(home) { texts -> texts.count { it.contains("Pending approval") } == 2 }
        driver.screenshot(File("target/shots/task-centre.png"))
        drawn.first { it.first.contains("Laptop for the new designer") }.second.performClick()
        val task = driver.follow() as TaskFlowTaskActivity
        // Waits for the approve bar; as in openTaskTab, the rounds stop waiting once it is shown
        // but never fail.
        repeat(100) { if (task.binding.approveLayout.isShown) return@repeat; AppDriver.idle(); Thread.sleep(100) }
        task.binding.approveButton.performClick()
        repeat(100) { if (task.isFinishing) return@repeat; AppDriver.idle(); Thread.sleep(100) }
        assertEquals(Activity.RESULT_OK, shadowOf(task).resultCode)
        // Approving closes the task screen with RESULT_OK and 11 in arg_data; in TaskScreenTest a
        // rejection gives 10 and a fill-in 12.
        assertEquals(11, shadowOf(task).resultIntent.getIntExtra("arg_data", 0))
    }

    @Test
    fun aTaskOpenedFromTheCentreShowsItsStep() {
        // Starting and then approving Bookshelf moves the request to its next step.
        Requests.approve(Requests.start("13800000103", "Bookshelf"), "Bookshelf")
        Requests.signIn(Requests.BUYER)
        rows(openTaskTab()) { texts -> texts.any { it.contains("Bookshelf") } }.first { it.first.contains("Bookshelf") }.second.performClick()
        // The opened task's title is read once it is shown with a width; it must name the Order
        // step.
        val title = (driver.follow() as TaskFlowTaskActivity).binding.taskTitle
        repeat(100) { if (title.isShown && title.width > 0) return@repeat; AppDriver.idle(); Thread.sleep(100) }
        driver.screenshot(File("target/shots/task-centre-step.png"))
        assertEquals("Order", title.text.toString())
    }

    @Test
    fun filterShowsOnlyHandledTasks() {
        val row = Requests.start("13800000102", "Standing desk")
        Requests.approve(row, "Standing desk")
        // The session is still the approver's, since Requests.approve signs in through
        // pendingTask; with its only task handled, the default list is expected to be empty.
        val home = openTaskTab()
        rows(home, ViewState.EMPTY)
        // The filter opens from the title bar's menu icon, which must be shown with a real size.
        val filter = home.mBinding.titleBar.findViewById<View>(com.norlavik.android.app.base.R.id.title_bar_menu_icon)!!
        assertTrue(filter.isShown && filter.width > 0 && filter.height > 0)
        filter.performClick()
        AppDriver.idle()
        val sheet = home.childFragmentManager.fragments.filterIsInstance<TaskFilterDialog>().first().mBinding
        val switch = sheet.customSwitch
        assertTrue(switch.isShown && switch.width > 0 && sheet.confirmButton.isShown && sheet.confirmButton.height > 0)
        driver.screenshot(File("target/shots/task-filter.png"))
        // a finger on the switch's right half (Completed): down and up
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, switch.width * 0.75f, switch.height / 2f, 0)) }
        sheet.confirmButton.performClick()
        val drawn = rows(home) { texts -> texts.any { it.contains("Standing desk") } }
        // The first drawn row must carry "Handled".
        assertEquals(true, drawn[0].first.contains("Handled"))
    }

    @Test
    fun signedOutShowsTheErrorPage() {
        // With the user logged out, the list must reach ERROR; rows fails if it never does.
        UserCenter.instance.logout()
        rows(openTaskTab(), ViewState.ERROR)
    }
}
