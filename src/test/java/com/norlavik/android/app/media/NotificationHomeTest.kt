/*
 * Robolectric tests of the notification home against the test server. In each test, one or more
 * Sharer accounts act on the server (access requests, task requests, comments with mentions). Then
 * the recipient is signed in with use(), the app is launched through AppDriver, and the test waits
 * until the expected rows are drawn. The tabs are reached by index: 1 is the UNREAD tab, and tabs
 * 2 and 3 hold mentions and task notices. Other checks drive the mark-all-read dialog, a simulated
 * push while the tab is open, the screens that tapping a notice opens, and a fragment with no
 * workspace chosen.
 */
package com.norlavik.android.app.media

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.api.AuthorizeApi
import app.api.CommentApi
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.node.ui.activity.BaseCommonTupleActivity
import com.norlavik.android.app.notification.MessageReceiver
import com.norlavik.android.app.notification.R
import com.norlavik.android.app.notification.ui.dialog.MarkAllReadDialogFragment
import com.norlavik.android.app.sharing.Sharer
import com.norlavik.android.app.task.ui.activity.TaskFlowTaskActivity
import com.norlavik.android.app.tasks.Requests
import com.tencent.android.tpush.XGPushShowedResult
import kotlinx.coroutines.runBlocking
import notification.NotificationHomeFragment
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
import org.robolectric.RuntimeEnvironment

/** The notification tab: a workspace owner sees an access request, marks the tab read; a push refreshes the open list; a task notice opens its task; a mention under @Me replies on its record. */
@RunWith(RobolectricTestRunner::class)
class NotificationHomeTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    @Test
    fun ownerSeesAccessRequestAndMarksAllRead() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        // A second account, which the access request below is sent from. owner.use() then switches
        // back to the owner.
        Sharer("asker")
        runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "EDITOR", "please") }
        owner.use()

        // From the start: the main screen's third tab draws the request.
        val driver = AppDriver()
        // single() fails unless exactly one row comes back, so the owner must see just this
        // request.
        val row = Sharer.notificationRows(driver, 1).single()
        assertTrue(row.findViewById<TextView>(R.id.title)!!.text.toString().isNotEmpty())

        // The title bar menu opens the mark-all dialog; confirming empties the UNREAD tab.
        val home = driver.current().let { it as AppCompatActivity }.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        home.requireView().findViewById<android.view.View>(R.id.title_bar_menu_icon)!!.performClick()
        // Waits until the dialog is resumed, so its confirm button is ready to take the click.
        val dialog = Sharer.waitFor {
            home.childFragmentManager.fragments.filterIsInstance<MarkAllReadDialogFragment>().firstOrNull()?.takeIf { it.isResumed }
        }
        dialog.mBinding.btnConfirm.performClick()
        // Polls the server, not the UI, until the workspace's UNREAD page comes back empty. This
        // proves that the confirm reached the server.
        Sharer.waitFor { runBlocking {
            app.notification.NotificationApi.fetchNotifications(0.0, 20.0, "",
                com.norlavik.android.app.graphql.type.NotificationCategory.UNREAD, ws).data?.takeIf { it.isEmpty() }
        } }

        // The emptied UNREAD tab draws its empty tip alone, without the list's "Loading…" footer.
        home.mBinding.tabLayout.getTabAt(1)!!.view.performClick()
        val unread = home.currentList()!!.requireView()
        // Each poll idles the main looper for 100 ms so layout can run. The empty tip counts only
        // once it is shown and has been given a height.
        Sharer.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); unread.findViewById<TextView>(R.id.empty_tip)?.takeIf { it.isShown && it.height > 0 } }
        assertFalse(unread.findViewById<View>(R.id.recycler_view)!!.isShown)
    }

    @Test
    fun aPushWhileTheTabIsOpenDrawsTheNewNotice() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        Sharer("first")
        // A first request, with no message, gives the owner one row before the tab is opened.
        runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "ENTITY_VIEWER", null) }
        owner.use()
        val driver = AppDriver()
        Sharer.notificationRows(driver, 1)

        Sharer("second")
        // The second request is made while the owner's tab is already open, so only a refresh can
        // draw it.
        runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "ENTITY_EDITOR", null) }
        owner.use()
        // Simulates the push SDK reporting a shown notification, with an empty JSON payload. The
        // receiver has to refresh the open list from that alone.
        MessageReceiver().onNotificationShowedResult(RuntimeEnvironment.getApplication(), XGPushShowedResult("{}"))
        val home = (driver.current() as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        // Waits for two rows with titles in the list that is currently selected.
        Sharer.drawnRows(2, R.id.title) { home.currentList()?.view?.findViewById(R.id.recycler_view) }
    }

    @Test
    fun aTaskNoticeUnderTheTaskTabOpensItsTask() {
        // Creates a task-flow request titled "Overhead projector", then signs in as the approver
        // who gets its notice.
        Requests.start("13800000151", "Overhead projector")
        Requests.signIn(Requests.APPROVER)
        val driver = AppDriver()
        Sharer.notificationRows(driver, 1, "Overhead projector")
        val home = (driver.current() as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        // Tab 3 is the task tab.
        home.mBinding.tabLayout.getTabAt(3)!!.view.performClick()
        // Keeps only rows whose title names the request. single() then requires exactly one before
        // it is tapped.
        Sharer.drawnRows(1, R.id.title, { it.findViewById<TextView>(R.id.title)!!.text.contains("Overhead projector") }) {
            home.currentList()?.view?.findViewById(R.id.recycler_view) }.single().performClick()
        val task = driver.follow() as TaskFlowTaskActivity
        // Waits until the approval controls are shown and the title has been laid out, so the
        // asserted text is the one on screen.
        Sharer.waitFor { task.binding.approveLayout.takeIf { it.isShown && task.binding.taskTitle.width > 0 } }
        assertEquals("Manager approval", task.binding.taskTitle.text.toString())
        assertTrue(task.binding.approveButton.isShown && task.binding.rejectButton.isShown)
    }

    @Test
    fun aMentionUnderAtMeRepliesOnItsRecord() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        val row = owner.record(ws, table, "Buy milk")
        val member = Sharer("member")
        owner.grant(member, ws, table, "ENTITY_COMMENTER")
        // The two comments mention the member and the owner. Only the second should land under the
        // owner's @Me tab, though the owner sees two rows overall.
        runBlocking {
            CommentApi.addComment(table, row, "@${member.nickName} noted", ws)
            CommentApi.addComment(table, row, "@${owner.nickName} can you check?", ws)
        }
        owner.use()
        val driver = AppDriver()
        Sharer.notificationRows(driver, 2)
        val home = (driver.current() as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        home.mBinding.tabLayout.getTabAt(2)!!.view.performClick()
        val mention = Sharer.drawnRows(1, R.id.title) { home.currentList()?.view?.findViewById(R.id.recycler_view) }.single()
        // The title is built from the commenter's nickname and the record's name. The content
        // carries the comment text unchanged.
        assertEquals("${member.nickName} mentioned you in Buy milk", mention.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("@${owner.nickName} can you check?", mention.findViewById<TextView>(R.id.content)!!.text.toString())
        // The reply control opens the record itself, and its row id is checked below.
        mention.findViewById<View>(R.id.comment_reply)!!.performClick()
        val record = driver.follow()
        assertTrue(record is BaseCommonTupleActivity<*>)
        assertEquals(row, record.intent.getStringExtra("arg_row_id"))
    }

    @Test
    fun noWorkspaceShowsNoLists() {
        Sharer("lonely")
        // As in a new process, where no workspace has been chosen yet.
        app.datacenter.DataCenterHandler2.accurateWorkspaceId = ""
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = NotificationHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // With no workspace chosen, the fragment builds no list, so the current list is null.
        assertEquals(null, home.currentList())
    }
}
