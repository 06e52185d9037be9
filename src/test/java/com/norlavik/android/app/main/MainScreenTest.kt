/*
 * Tests the main screen for a signed-in user who has a workspace. Tapping bottom bar items changes
 * the selected tab, the notification tab loads its list, and the file tab's avatar opens the
 * user's page. After the screen is turned, its container still holds exactly three tab views with
 * only the file tab shown. Each test waits for WorkspaceCenter to report the created workspace
 * before touching the screen.
 */
package com.norlavik.android.app.main

import account.UserCenter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.android.app.ui.activity.MineActivity
import com.norlavik.androidapp.R
import app.filehome.FileHomeFragment
import notification.NotificationHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen reached from the launcher: its bottom bar and the way to the user's page. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    private val driver = AppDriver()

    @After
    fun signOut() {
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    private fun tap(main: MainActivity, id: Int) {
        // Idling after the tap lets the tab change run before the selection is checked.
        main.findViewById<View>(id)!!.performClick()
        AppDriver.idle()
    }

    @Test
    fun aSignedInUserWithAWorkspaceStartsOnTheMainScreenAndSwitchesTabs() {
        Accounts.signIn("13800000701")
        val ws = Accounts.createWorkspace("Alpha")
        val main = driver.launch() as MainActivity
        // Waits until the app has taken the new workspace as current before touching the tabs.
        Accounts.waitFor { WorkspaceCenter.INSTANCE.accurateWorkspaceId == ws }
        val bar = main.binding.bottomNavigationView
        tap(main, R.id.menu_task)
        assertEquals(R.id.menu_task, bar.selected)
        tap(main, R.id.menu_notification)
        assertEquals(R.id.menu_notification, bar.selected)
        // The notification tab loads its list once its view exists.
        val home = main.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        // The notification fragment must be shown once its tab is tapped.
        assertTrue(!home.isHidden)
        // The list's adapter appears only once the inner list's view exists, so it is waited for
        // rather than read at once.
        Accounts.waitFor { home.currentList()?.view?.findViewById<RecyclerView>(com.norlavik.android.app.notification.R.id.recycler_view)?.adapter }
        tap(main, R.id.menu_file)
        assertEquals(R.id.menu_file, bar.selected)
        // The avatar in the file tab's title bar opens the user's page.
        val files = main.supportFragmentManager.fragments.filterIsInstance<FileHomeFragment>().single()
        files.requireView().findViewById<View>(com.norlavik.android.app.base.R.id.title_bar_avatar)!!.performClick()
        // The avatar tap opens the user's page as the next screen.
        assertTrue(driver.follow() is MineActivity)
    }

    @Test
    fun theMainScreenTurnedHoldsEachTabOnce() {
        Accounts.signIn("13800047302")
        val ws = Accounts.createWorkspace("Alpha")
        val main = driver.launch() as MainActivity
        Accounts.waitFor { WorkspaceCenter.INSTANCE.accurateWorkspaceId == ws }
        val turned = driver.turn(main) as MainActivity
        // the three tabs, once each, with only the file tab drawn
        val container = turned.findViewById<ViewGroup>(R.id.main_container)!!
        // Three children means no tab fragment was added a second time when the screen was turned.
        assertEquals(3, container.childCount)
        // Exactly one child is shown, and the selected item says it is the file tab.
        assertEquals(1, (0 until container.childCount).count { container.getChildAt(it).isShown })
        assertEquals(R.id.menu_file, turned.binding.bottomNavigationView.selected)
    }
}
