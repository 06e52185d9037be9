package com.norlavik.android.app.media

import account.UserCenter
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import app.notification.NotificationApi
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.NotificationCategory
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.notification.ui.dialog.MarkSingleReadDialogFragment
import jc.NotificationPagerViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Marking notifications as read against the server replacement, and the confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class NotificationReadTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun signIn(email: String) = runBlocking {
        Accounts.signInByEmail(email)
    }

    /** The pager's "mark all read" result, once the view model's coroutine has posted it. */
    private fun markAllThroughPager(): app.navigation.Resource<Boolean> {
        val model = NotificationPagerViewModel(RuntimeEnvironment.getApplication(), SavedStateHandle())
        model.markCategoryRead(NotificationCategory.ALL, "w1")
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
        val one = runBlocking { NotificationApi.markAsRead(listOf("n-unknown")) }
        assertEquals(true, one.data)
        val list = runBlocking { NotificationApi.fetchNotifications(0.0, 20.0, "", NotificationCategory.UNREAD, "w1") }
        assertTrue(list.isSuccess)
        assertTrue(list.data!!.isEmpty())
    }

    @Test
    fun signedOutUserIsRefused() {
        UserCenter.getInstanceLazy().logout()
        val all = markAllThroughPager()
        // The server answers "401 UNAUTHORIZED" with no value: an error, never a success.
        assertTrue(all.isError)
        assertFalse(all.isSuccess)
    }

    class Host : AppCompatActivity(), MarkSingleReadDialogFragment.MarkSingleReadListener {
        val marked = ArrayList<String>()
        override fun onMarkRead(id: String) { marked.add(id) }
    }

    @Test
    fun confirmingTheDialogMarksItsNotification() {
        val host = Robolectric.setupActivity(Host::class.java)
        val dialog = MarkSingleReadDialogFragment.newInstance("n7")
        dialog.show(host.supportFragmentManager, "mark")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.mBinding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("n7"), host.marked)
        assertFalse(dialog.isAdded)
    }
}
