package com.norlavik.android.app.media

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.AuthorizeApi
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.notification.R
import com.norlavik.android.app.notification.ui.dialog.MarkAllReadDialogFragment
import com.norlavik.android.app.provider.event.WorkspaceReadyEvent
import com.norlavik.android.app.sharing.Sharer
import kotlinx.coroutines.runBlocking
import notification.NotificationHomeFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The notification tab: a workspace owner sees an access request, then marks the tab read. */
@RunWith(RobolectricTestRunner::class)
class NotificationHomeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun rows(home: NotificationHomeFragment): RecyclerView =
        home.currentList()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

    @Test
    fun ownerSeesAccessRequestAndMarksAllRead() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        Sharer("asker")
        runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "EDITOR", "please") }
        owner.use()

        // Hosted the way MainActivity hosts its third tab.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = NotificationHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        EventBus.getDefault().post(WorkspaceReadyEvent(ws))
        val title = Sharer.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rows(home).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.title)
        }
        assertTrue(title.text.toString().isNotEmpty())

        // The title bar menu opens the mark-all dialog; confirming empties the UNREAD tab.
        activity.findViewById<android.view.View>(R.id.title_bar_menu_icon)!!.performClick()
        val dialog = Sharer.waitFor {
            home.childFragmentManager.fragments.filterIsInstance<MarkAllReadDialogFragment>().firstOrNull()?.takeIf { it.isResumed }
        }
        dialog.mBinding.btnConfirm.performClick()
        Sharer.waitFor { runBlocking {
            app.notification.NotificationApi.fetchNotifications(0.0, 20.0, "",
                com.norlavik.android.app.graphql.type.NotificationCategory.UNREAD, ws).data?.takeIf { it.isEmpty() }
        } }
    }

    @Test
    fun noWorkspaceShowsNoLists() {
        Sharer("lonely")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = NotificationHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        assertEquals(null, home.currentList())
    }
}
