package com.norlavik.android.app.tasks

import account.UserCenter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.tableview.TaskflowTableViewModel
import app.taskflow.TaskflowRepository2
import app.taskflow.detail.TableTaskListFragment
import app.taskflow.detail.TaskDetailFragment
import com.norlavik.android.app.graphql.type.TaskflowViewType
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.files.WebApp
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.task.R
import com.norlavik.android.app.task.ui.activity.TaskFlowTaskActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The task screen's switcher lists the instance's tasks under their headers, the current one marked, and opens the one tapped. */
@RunWith(RobolectricTestRunner::class)
class TaskSwitchTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun until(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError(what)
    }

    /** A drawn row's shown texts, and whether it shows the current task's mark. */
    private fun drawn(v: View): String = when {
        !v.isShown -> ""
        v is TextView -> v.text.toString()
        v.id == R.id.icon_select -> "*"
        v is ViewGroup -> (0 until v.childCount).map { drawn(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }

    @Test
    fun theApproverWhoAlsoOrdersSwitchesFromTheOrderToTheApproval() {
        Requests.signIn(Requests.APPROVER)
        // On the web app, the approver is made the one who also fills in the order.
        WebApp.mutate(UserCenter.instance.token, "updateTaskflowNode(taskflowId: \"tf-purchase\", nodeId: \"node-order\", assignees: [\"${UserCenter.instance.userId}\"])")
        Requests.approve(Requests.start("13800000131", "Whiteboard"), "Whiteboard")
        Requests.signIn(Requests.APPROVER)
        // The approver's "pending" tab of the flow's table, as TaskFlowTableActivity hosts it; its drawn row opens the task.
        val driver = AppDriver()
        val screen = openFromTab(driver, "view-pending", TaskflowViewType.ASSIGNED_TO_ME_PENDING, "Whiteboard")
        until("switcher shown") { screen.binding.switchTaskLayout.isShown }
        assertEquals(TaskflowTaskType.FILL_IN, screen.taskDetail!!.taskType)
        // Each switch loads the other task by its task id; its switcher still lists both, marks it and takes the user back, three times over.
        repeat(3) { round ->
            val order = switcher(screen)
            assertEquals(listOf("Pending", "Order *", "Completed", "Manager approval"), order.map { drawn(it) })
            order[3].performClick()
            until("switched to the approval") { screen.taskDetail!!.taskType == TaskflowTaskType.APPROVE }
            assertEquals("Manager approval", drawn(screen.binding.taskTitle))
            assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
            val approval = switcher(screen)
            driver.screenshot(File("target/shots/switch-task-$round.png"))
            assertEquals(listOf("Pending", "Order", "Completed", "Manager approval *"), approval.map { drawn(it) })
            approval[1].performClick()
            until("switched back to the order") { screen.taskDetail!!.taskType == TaskflowTaskType.FILL_IN }
            assertEquals("Order", drawn(screen.binding.taskTitle))
        }
    }

    @Test
    fun theTaskPageHeadsItsFieldsWithTheRequestsStatusAndTimes() {
        val row = Requests.start("13800000135", "Projector")
        Requests.signIn(Requests.APPROVER)
        assertEquals("Status Manager approval Initiator Started 0000-00-00 00:00", header("view-pending", TaskflowViewType.ASSIGNED_TO_ME_PENDING, "Projector"))
        runBlocking { TaskflowRepository2.approveTask("ws-1", "tf-purchase", row, Requests.pendingTask(Requests.APPROVER, "Projector"), false, "No budget", "node-approve") }
        assertEquals("Status Rejected Initiator Started 0000-00-00 00:00 Ended 0000-00-00 00:00",
            header("view-completed", TaskflowViewType.ASSIGNED_TO_ME_COMPLETED, "Projector"))
    }

    /** Taps the drawn row of [item] in the user's tab of the flow's table; gives the task page's first drawn row, its digits as 0. */
    private fun header(viewId: String, type: TaskflowViewType, item: String): String {
        val screen = openFromTab(AppDriver(), viewId, type, item)
        val first = { screen.supportFragmentManager.fragments.filterIsInstance<TaskDetailFragment>().singleOrNull()?.binding?.recyclerView?.getChildAt(0) }
        until("task page drawn") { first() != null }
        return drawn(first()!!).replace(Regex("\\d"), "0")
    }

    /** Opens the user's tab of the flow's table as TaskFlowTableActivity hosts it and taps the drawn row of [item]; gives the task screen it opens. */
    private fun openFromTab(driver: AppDriver, viewId: String, type: TaskflowViewType, item: String): TaskFlowTaskActivity {
        val host = driver.start(Intent(RuntimeEnvironment.getApplication(), TaskTableListTest.Host::class.java)) as FragmentActivity
        ViewModelProvider(host)[TaskflowTableViewModel::class.java].viewId = viewId
        val tab = TableTaskListFragment.newInstance("ws-1", "tf-purchase", viewId, type)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val rows = { (0 until tab.mBinding.contentView.childCount).map { tab.mBinding.contentView.getChildAt(it) }.filter { item in drawn(it) } }
        until("request drawn") { rows().isNotEmpty() }
        rows().single().performClick()
        return driver.follow() as TaskFlowTaskActivity
    }

    /** Taps the task screen's switch and gives the dialog's drawn rows. */
    private fun switcher(screen: TaskFlowTaskActivity): List<View> {
        screen.binding.switchTaskLayout.performClick()
        AppDriver.idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
