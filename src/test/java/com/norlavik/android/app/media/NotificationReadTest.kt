/*
 * Robolectric tests of marking notifications read, run against the test server. Two tests call the
 * pager view model and NotificationApi directly: one as a signed-in user and one after logout,
 * where the call must fail. The UI tests share commentNotice: the owner follows a record, a member
 * comments on it, and the owner's notification tab is opened on that notice. From there the tests
 * tap the notice, walk the tabs and mark everything read, or long-press one notice to mark it
 * read. Each result is checked both in the drawn rows and in the server's UNREAD list.
 */
package com.norlavik.android.app.media

import account.UserCenter
import android.view.View
import android.widget.TextView
import app.api.CommentApi
import app.api.FeedFollowApi
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.node.ui.activity.BaseCommonTupleActivity
import com.norlavik.android.app.notification.R
import com.norlavik.android.app.sharing.Sharer
import notification.NotificationHomeFragment
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import app.notification.NotificationApi
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.NotificationCategory
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.notification.ui.dialog.MarkAllReadDialogFragment
import com.norlavik.android.app.notification.ui.dialog.MarkSingleReadDialogFragment
import notification.NotificationPagerViewModel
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

/** Marking notifications as read against the server replacement, and the confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class NotificationReadTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * Wrapped in runBlocking so the email sign-in has finished before the test goes on.
     */
    private fun signIn(email: String) = runBlocking {
        Accounts.signInByEmail(email)
    }

    /** The pager's "mark all read" result, once the view model's coroutine has posted it. */
    private fun markAllThroughPager(): app.navigation.Resource<Boolean> {
        // Built directly, without a ViewModelProvider, so no activity or fragment is needed. It
        // uses the application and an empty saved state.
        val model = NotificationPagerViewModel(RuntimeEnvironment.getApplication(), SavedStateHandle())
        model.markCategoryRead(NotificationCategory.ALL, "w1")
        // Polls up to 100 times, 50 ms apart, so about 5 seconds. Idling the main looper delivers
        // the LiveData values that the coroutine posted. Loading values are skipped, and the first
        // finished value is returned.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = model.markReadResult.value
            if (value != null && !value.isLoading) return value
            Thread.sleep(50)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun signedInUserMarksAllAndOneAsRead() {
        signIn("reader@example.com")
        val all = markAllThroughPager()
        assertTrue(all.isSuccess)
        assertEquals(true, all.data)
        // The id matches no notification, yet the server still answers true.
        val one = runBlocking { NotificationApi.markAsRead(listOf("n-unknown")) }
        assertEquals(true, one.data)
        // After mark-all on "w1", the UNREAD list for that workspace must be empty.
        val list = runBlocking { NotificationApi.fetchNotifications(0.0, 20.0, "", NotificationCategory.UNREAD, "w1") }
        assertTrue(list.isSuccess)
        assertTrue(list.data!!.isEmpty())
    }

    @Test
    fun signedOutUserIsRefused() {
        // Logs out, so the same pager call reaches the server without a signed-in user.
        UserCenter.getInstanceLazy().logout()
        val all = markAllThroughPager()
        // The server answers "401 UNAUTHORIZED" with no value: an error, never a success.
        assertTrue(all.isError)
        assertFalse(all.isSuccess)
    }

    /** A member comments on a record its owner follows; from the start, the owner's Notifications tab draws the notice. */
    private fun commentNotice(driver: AppDriver): Pair<View, String> {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        val row = owner.record(ws, table, "Buy milk")
        // The follow is sent while the owner is still signed in, so the key "record.<row id>" is
        // followed by the owner.
        runBlocking { FeedFollowApi.follow(UserCenter.instance.userKey, "record.$row") }
        val member = Sharer("member")
        // Commenter access is enough for the member to post the comment below.
        owner.grant(member, ws, table, "ENTITY_COMMENTER")
        runBlocking { CommentApi.addComment(table, row, "Done by Friday", ws) }
        owner.use()
        // The owner sees two rows. The comment notice is the one whose permission layout is
        // hidden.
        val notice = Sharer.notificationRows(driver, 2).first { it.findViewById<View>(R.id.permission_layout)!!.visibility == View.GONE }
        assertEquals("${member.nickName} commented on Buy milk", notice.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Done by Friday", notice.findViewById<TextView>(R.id.content)!!.text.toString())
        // Returns the drawn notice together with the record's row id, so callers can check which
        // record opens.
        return notice to row
    }

    @Test
    fun commentNoticeOpensItsRecord() {
        val driver = AppDriver()
        val (notice, row) = commentNotice(driver)
        notice.performClick()
        val record = driver.follow()
        assertTrue(record is BaseCommonTupleActivity<*>)
        // The record screen must be opened on the commented row.
        assertEquals(row, record.intent.getStringExtra("arg_row_id"))
    }

    /**
     * @Me and Task leave the comment out, Follow lists it alone; Mark all on Task marks every notice read:
     * Follow and All draw theirs without dots, the server has none unread, and the bottom bar's badge is gone.
     */
    @Test
    fun eachTabListsItsCategory() {
        val driver = AppDriver()
        commentNotice(driver)
        val main = driver.current() as AppCompatActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        // The bottom bar's notification item. Its badge counts are read from two possible views.
        val item = main.findViewById<View>(com.norlavik.androidapp.R.id.menu_notification)!!
        fun badged() = listOf(com.norlavik.androidapp.R.id.bottom_bar_badge_count, com.norlavik.androidapp.R.id.bottom_bar_badge_count2)
            .any { item.findViewById<View>(it)!!.visibility == View.VISIBLE }
        // The badge must show before mark-all, or its disappearance at the end would prove
        // nothing.
        Sharer.waitFor { badged().takeIf { it } }
        // Switches to the tab and waits until its empty tip is laid out. The list view itself must
        // then be hidden.
        fun empty(tab: Int) {
            home.mBinding.tabLayout.getTabAt(tab)!!.view.performClick()
            val list = home.currentList()!!.requireView()
            Sharer.waitFor { list.findViewById<TextView>(R.id.empty_tip)?.takeIf { it.isShown && it.height > 0 } }
            assertFalse(list.findViewById<View>(R.id.recycler_view)!!.isShown)
        }
        // Tabs 2 and 3 are the @Me and Task tabs, neither of which lists the comment notice.
        empty(2)
        empty(3)
        home.requireView().findViewById<View>(R.id.title_bar_menu_icon)!!.performClick()
        Sharer.waitFor { home.childFragmentManager.fragments.filterIsInstance<MarkAllReadDialogFragment>().firstOrNull()?.takeIf { it.isResumed } }
            .mBinding.btnConfirm.performClick()
        // The provider is scoped to the activity, so it returns the same view model that the
        // fragment's dialog used.
        val pager = ViewModelProvider(home.requireActivity())[NotificationPagerViewModel::class.java]
        // Waits for the server to confirm mark-all before reading any rows.
        Sharer.waitFor { pager.markReadResult.value?.takeIf { it.isSuccess } }
        // Selects the tab and waits for count rows whose unread dot is hidden.
        fun readRows(tab: Int, count: Int): List<View> {
            home.mBinding.tabLayout.getTabAt(tab)!!.view.performClick()
            return Sharer.drawnRows(count, R.id.title, { it.findViewById<View>(R.id.title_badge)!!.visibility == View.GONE }) {
                home.currentList()?.view?.findViewById(R.id.recycler_view)
            }
        }
        // Tab 4 is the Follow tab, which lists only the comment notice.
        assertTrue(readRows(4, 1).single().findViewById<TextView>(R.id.title)!!.text.endsWith("commented on Buy milk"))
        readRows(0, 2)
        // Checks the server's UNREAD list with no workspace id, beyond what any one tab shows.
        assertTrue(runBlocking { NotificationApi.fetchNotifications(0.0, 20.0, "", NotificationCategory.UNREAD, null) }.data!!.isEmpty())
        Sharer.waitFor { (!badged()).takeIf { it } }
    }

    @Test
    fun longPressMarksTheNoticeRead() {
        val driver = AppDriver()
        val (notice, _) = commentNotice(driver)
        notice.performLongClick()
        val home = (driver.current() as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        // The single-read dialog belongs to the current list fragment, not to the home fragment.
        val dialog = Sharer.waitFor { home.currentList()!!.childFragmentManager.fragments.filterIsInstance<MarkSingleReadDialogFragment>().firstOrNull()?.takeIf { it.isResumed } }
        dialog.mBinding.btnConfirm.performClick()
        // Waits on the same row view, so it is that row's dot that has to disappear.
        Sharer.waitFor { notice.findViewById<View>(R.id.title_badge)!!.takeIf { it.visibility == View.GONE } }
    }
}
