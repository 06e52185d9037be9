package com.norlavik.android.app.tables

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import app.socket.SocketClient
import app.tableview.TaskflowTableViewModel
import app.taskflow.TaskflowRepository
import app.taskflow.TaskflowRepository2
import app.taskflow.detail.TableTaskListFragment
import app.taskflow.detail.TaskflowDetailFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.widget.ViewState
import com.norlavik.android.app.files.WebApp
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.task.R
import com.norlavik.android.app.task.ui.activity.StartTaskActivity
import com.norlavik.android.app.task.ui.activity.TaskFlowTableActivity
import com.norlavik.android.app.tasks.Requests
import kotlinx.coroutines.Dispatchers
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
import java.io.File
import java.time.Duration

/** The task flow's table screen (/task/table): the seeded "Purchase requests" flow under its task tabs, started by its start button. */
@RunWith(RobolectricTestRunner::class)
class TaskFlowTableTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun <T> waitFor(read: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the pages load after a short delay
            read()?.let { if (it != false) return it }
            Thread.sleep(100)
        }
        throw AssertionError("never came")
    }

    /** Signs in, joins the flow's workspace (by looking the flow up) and loads that workspace as choosing it does. */
    private fun signInToThePurchaseFlow(phone: String) {
        runBlocking {
            Accounts.signIn(phone)
            assertTrue(TaskflowRepository.getTaskflowId("ws-1", "tf-purchase").isSuccess)
        }
        DataCenterHandler.updateWorkspace("ws-1")
        waitFor { runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().findByWorkspaceAndId("ws-1", "tf-purchase") } }
    }

    /** The intent the file tree's tap on a task flow sends to /task/table. */
    private fun open(driver: AppDriver, nodeId: String) = driver.start(Intent(RuntimeEnvironment.getApplication(), TaskFlowTableActivity::class.java)
        .putExtra("arg_node_id", nodeId).putExtra("arg_workspace_id", "ws-1").putExtra("arg_view_id", "")) as TaskFlowTableActivity

    /** The page of the tab shown. */
    private fun page(screen: TaskFlowTableActivity) = screen.supportFragmentManager.fragments.filterIsInstance<TableTaskListFragment>().firstOrNull { it.isResumed }

    /** The drawn rows of the tab shown. */
    private fun rows(screen: TaskFlowTableActivity): RecyclerView? = page(screen)?.mBinding?.contentView

    /** Once the page shown has loaded, taps the drawn tab with this title until its page is the one shown (the screen opens on the tab last viewed on the device). */
    private fun tab(screen: TaskFlowTableActivity, title: Int) {
        val strip = waitFor { screen.binding.tableTabs.takeIf { it.isShown }?.let { (it.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup } }
        waitFor { page(screen)?.mBinding?.multiStateLayout?.viewState?.let { it == ViewState.CONTENT || it == ViewState.EMPTY } }
        waitFor {
            val tabs = (0 until strip.childCount).map { strip.getChildAt(it) }
            val i = tabs.indexOfFirst { it.requireViewById<TextView>(R.id.tab_text).text.toString() == screen.getString(title) }
            if (i >= 0 && screen.binding.viewPager.currentItem != i) {
                assertTrue(tabs[i].width > 0 && tabs[i].height > 0)
                tabs[i].performClick()
            }
            i >= 0 && screen.binding.viewPager.currentItem == i
        }
    }

    /** The names of the rows on the tab shown, as drawn while it scrolls down through them (a screen holds two or three); it ends at the top. */
    private fun names(list: RecyclerView): Set<String> {
        val seen = HashSet<String>()
        do (0 until list.childCount).mapTo(seen) { list.getChildAt(it).requireViewById<TextView>(R.id.row_name).text.toString() }
        while (list.canScrollVertically(1).also { if (it) list.scrollBy(0, list.height / 2) })
        list.scrollBy(0, -list.computeVerticalScrollOffset())
        return seen
    }

    /** Taps the start button, types the item and starts the request; the table screen gets the start screen's result. */
    private fun startRequest(driver: AppDriver, screen: TaskFlowTableActivity, item: String) {
        waitFor { screen.binding.actionAdd.isShown }
        screen.binding.actionAdd.performClick()
        val start = driver.follow() as StartTaskActivity
        val form = start.supportFragmentManager.findFragmentById(R.id.main_container) as TaskflowDetailFragment
        val list = form.binding.recyclerView
        val field = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstNotNullOfOrNull { it.findViewById<EditText>(R.id.single_edit_text) } }
        field.setText(item)
        waitFor { form.binding.dialogTip.text == start.getString(R.string.file_tuple_saved) }
        waitFor { form.binding.confirmButton.takeIf { it.isShown && it.width > 0 && it.height > 0 } }.performClick() // the drawn button
        waitFor { start.isFinishing }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult?.intent ?: start.intent, shadowOf(start).resultCode, shadowOf(start).resultIntent)
    }

    private fun shot(screen: TaskFlowTableActivity, name: String) {
        val decor = screen.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/shots").mkdirs()
        File("target/shots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun startButtonStartsTwoRequestsThatTheTableLists() {
        signInToThePurchaseFlow("13800000501")
        val driver = AppDriver()
        val screen = open(driver, "tf-purchase")
        waitFor { screen.binding.viewPager.adapter?.takeIf { it.count == 4 } }
        tab(screen, R.string.task_initilize_tab) // the requests wait on the approver: the initiator finds them under "started by me", not "pending"
        startRequest(driver, screen, "Standing desk")
        val bar = screen.binding.messageLayout // slides in frame by frame (an idle would play its whole stay)
        repeat(100) { if (bar.root.translationY != 0f) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertTrue(bar.root.isShown && bar.root.translationY == 0f && bar.messageIcon.drawable != null)
        assertEquals(screen.getString(R.string.tuple_submit_success), bar.messageText.text.toString())
        shot(screen, "task-started")
        startRequest(driver, screen, "Monitor arm")
        val list = waitFor { rows(screen)?.takeIf { it.childCount == 2 } }
        shot(screen, "task-table")
        val drawn = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(setOf("Standing desk", "Monitor arm"), drawn.map { it.requireViewById<TextView>(R.id.row_name).text.toString() }.toSet())
        drawn.forEach { row -> // each row's strip draws the flow's nodes: the approver's pending, the order not started
            val cards = row.requireViewById<RecyclerView>(R.id.taskflow_progress).let { strip -> (0 until strip.childCount).map { strip.getChildAt(it) } }
            assertEquals(listOf(R.string.status_pending, R.string.status_not_started).map { screen.getString(it) },
                cards.map { it.requireViewById<TextView>(R.id.status_text).text.toString() })
        }
    }

    @Test
    fun eachTabListsTheRequestsOfTheUserWhoLooks() {
        Requests.start("13800000503", "Desk lamp")
        val chair = Requests.start("13800000503", "Chair")
        Requests.start("13800000504", "Printer")
        Requests.approve(chair, "Chair") // the chair now waits on the buyer
        signInToThePurchaseFlow(Requests.APPROVER)
        val approver = open(AppDriver(), "tf-purchase")
        tab(approver, R.string.task_pending_tab)
        val pending = names(waitFor { rows(approver)?.takeIf { names(it).containsAll(setOf("Desk lamp", "Printer")) } })
        shot(approver, "task-table-pending")
        assertTrue(pending.toString(), "Chair" !in pending)
        tab(approver, R.string.task_completed_tab)
        assertEquals(setOf("Chair"), names(waitFor { rows(approver)?.takeIf { it.childCount > 0 && "Desk lamp" !in names(it) } }))
        signInToThePurchaseFlow("13800000503")
        val initiator = open(AppDriver(), "tf-purchase")
        tab(initiator, R.string.task_initilize_tab)
        assertEquals(setOf("Desk lamp", "Chair"), names(waitFor { rows(initiator)?.takeIf { it.childCount > 0 && "Printer" !in names(it) } }))
    }

    @Test
    fun aSearchStaysAppliedWhenTheListReloads() {
        Requests.start("13800000505", "Label maker")
        val whiteboard = Requests.start("13800000506", "Whiteboard")
        val other = Accounts.signIn("13800000507") // a member who starts a request while the approver searches
        signInToThePurchaseFlow(Requests.APPROVER)
        val item = runBlocking { TaskflowRepository2.queryTableRow("ws-1", "tf-purchase", whiteboard).first() }.data!!.columns!!.first { it!!.name == "Item" }!!.id
        val screen = open(AppDriver(), "tf-purchase")
        tab(screen, R.string.task_pending_tab)
        waitFor { rows(screen)?.takeIf { names(it).containsAll(setOf("Label maker", "Whiteboard")) } }
        screen.binding.actionSearch.performClick()
        waitFor { screen.binding.searchInput.takeIf { it.isShown } }.setText("Whiteboard")
        waitFor { rows(screen)?.takeIf { names(it) == setOf("Whiteboard") } }
        waitFor { SocketClient.instance.isConnected() }
        val draft = WebApp.mutate(other.token, "createTaskflowInstanceDraft(createTaskflowInstanceDraftInput: {workspaceId: \"ws-1\", tableId: \"tf-purchase\"}) { ... on CreateTaskflowInstanceDraftResponse { instanceId } }")
        WebApp.mutate(other.token, "updateTaskflowCell(updateCellInput: {workspaceId: \"ws-1\", tableId: \"tf-purchase\", rowId: \"$draft\", columnId: \"$item\", action: {value: \"Paper tray\"}}) { __typename }")
        WebApp.mutate(other.token, "startTaskflowInstanceV2(startTaskflowInstanceV2Input: {workspaceId: \"ws-1\", tableId: \"tf-purchase\", taskflowInstanceId: \"$draft\"}) { __typename }")
        // the new request's task reaches the approver, whose list reloads with it
        val loaded = ViewModelProvider(screen)[TaskflowTableViewModel::class.java].tableDetailLiveData
        waitFor { loaded.value?.data?.data?.any { it.rowId == draft } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf("Whiteboard"), names(rows(screen)!!))
    }

    @Test
    fun unknownTaskFlowShowsTheNotFoundPage() {
        signInToThePurchaseFlow("13800000502")
        val screen = open(AppDriver(), "tf-none")
        waitFor { screen.binding.errorLayout.takeIf { it.visibility == View.VISIBLE } }
    }
}
