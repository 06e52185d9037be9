/*
 * Checks the file home's avatar dot against the unread counts that a badge sync reports. Each test
 * has a second user ask to join one of an owner's workspaces through the authorize API, switches
 * back to the owner, loads a workspace and opens a bare FileHomeFragment. The test then runs a
 * sync and captures its first BadgeChangeEvent with a temporary EventBus subscriber. The dot is
 * expected visible when the count sits in another workspace and gone when it sits in the loaded
 * one.
 */
package com.norlavik.android.app.main

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.api.AuthorizeApi
import app.badge.BadgeManager
import app.file.FileListContainerFragment
import app.filehome.FileHomeFragment
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.R
import com.norlavik.android.app.provider.event.BadgeChangeEvent
import com.norlavik.android.app.sharing.Sharer
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Unread counts: a badge sync (MainActivity.onStart, a push) asks the server and tells the screens
 * by a BadgeChangeEvent; the file home's title bar puts a dot on the avatar for other workspaces.
 */
@RunWith(RobolectricTestRunner::class)
class UnreadBadgeTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun dot(home: FileHomeFragment): View {
        // The dot lives in the title bar of the file list container that the file home puts into
        // its own child fragment manager.
        val container = home.childFragmentManager.findFragmentById(com.norlavik.android.app.file.R.id.file_home_fragment_container) as FileListContainerFragment
        return container.mBinding.titleBar.findViewById(R.id.title_avatar_badge)!!
    }

    private fun openFileHome(): FileHomeFragment {
        // A bare FragmentActivity hosts the fragment so no main screen starts; commitNow adds it
        // synchronously, so its views exist on return.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = FileHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return home
    }

    /** An owner whose workspace another user asked to join (one unread notification there). */
    private fun ownerAsked(name: String): Triple<Sharer, String, String> {
        val owner = Sharer("$name-owner")
        val (asked, table) = owner.workspaceWithTable()
        // The asker is created between the owner's table and the request, so the request is sent
        // as the asker; owner.use then makes the owner current again.
        Sharer("$name-asker")
        runBlocking { AuthorizeApi.initiateAccessRequest(asked, table, "EDITOR", "please") }
        owner.use()
        return Triple(owner, asked, table)
    }

    @Test
    fun anAccessRequestInAnotherWorkspaceDotsTheAvatar() {
        val (owner, asked, _) = ownerAsked("badge")
        // A second workspace of the owner, with no request in it, becomes the loaded one.
        val (current, currentTable) = owner.workspaceWithTable()
        Sharer.loadWorkspace(current, currentTable)
        val home = openFileHome()
        // One unread for the asked workspace, and no key for the loaded one.
        assertEquals(mapOf(asked to 1), sync())
        assertEquals(View.VISIBLE, dot(home).visibility)
    }

    /** Syncs the badge and returns the counts the screens were told. */
    private fun sync(): Map<String, Int> {
        val told = mutableListOf<Map<String, Int>>()
        // An anonymous object with a @Subscribe method is enough for EventBus; it collects every
        // countMap posted while it is registered.
        val screen = object { @Subscribe fun on(e: BadgeChangeEvent) { told += e.countMap } }
        EventBus.getDefault().register(screen)
        BadgeManager.getInstance().syncBadge()
        // Waits for the first event; unregistering afterwards keeps later posts out of this list.
        Sharer.waitFor { told.firstOrNull() }
        EventBus.getDefault().unregister(screen)
        return told[0]
    }

    @Test
    fun unreadOnlyInTheCurrentWorkspaceLeavesNoDot() {
        val (_, current, table) = ownerAsked("badge2")
        // Here the asked workspace itself is the loaded one.
        Sharer.loadWorkspace(current, table)
        val home = openFileHome()
        assertEquals(mapOf(current to 1), sync())
        assertEquals(View.GONE, dot(home).visibility)
    }
}
