package com.norlavik.android.app.main

import account.UserCenter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ExitDialogFragment
import app.file.AllFileListFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.files.Steps
import com.norlavik.android.app.login.LoginOrRegisterActivity
import com.norlavik.androidapp.R
import notification.NotificationHomeFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server ends the session (the account was deleted on another device): the app asks to sign in again. */
@RunWith(RobolectricTestRunner::class)
class SessionEndedTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    private val driver = AppDriver()

    @After
    fun signOut() {
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    private fun all(f: List<Fragment>): AllFileListFragment? =
        f.filterIsInstance<AllFileListFragment>().firstOrNull() ?: f.firstNotNullOfOrNull { if (it.isAdded) all(it.childFragmentManager.fragments) else null }

    /** What a pull on the list ends in: the refresh listener the list set on its SwipeRefreshLayout (Robolectric runs no spinner animation). */
    private fun pull(view: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").also { it.isAccessible = true }.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** From the start, signed in with a workspace: the main screen. */
    private fun main(phone: String): MainActivity {
        Steps.signInWithWorkspace(phone, "tpl-tasks")
        return driver.launch() as MainActivity
    }

    /** Another device deletes the account, which ends this session on the server; a pull on [view] then shows the exit dialog. */
    private fun pullAfterTheSessionEnded(phone: String, main: MainActivity, view: SwipeRefreshLayout): ExitDialogFragment {
        Accounts.deleteElsewhere(phone)
        pull(view)
        return Accounts.waitFor { main.supportFragmentManager.findFragmentByTag("tag_relogin_dialog") as? ExitDialogFragment }
    }

    @Test
    fun anEndedSessionShowsTheExitDialogWhoseButtonGoesToSignIn() {
        val phone = "13800000951"
        val main = main(phone)
        val list = Accounts.waitFor { all(main.supportFragmentManager.fragments)?.takeIf { it.adapter.getItemList().isNotEmpty() } }
        val dialog = pullAfterTheSessionEnded(phone, main, list.binding.swipeRefreshLayout)
        dialog.requireView().findViewById<View>(R.id.home_logout_cancel)!!.performClick()
        AppDriver.idle()
        assertFalse(UserCenter.instance.isLoggedIn)
        assertTrue(main.isFinishing)
        assertTrue(driver.follow() is LoginOrRegisterActivity)
    }

    @Test
    fun aPullOnTheNotificationsListAfterTheSessionEndedShowsTheExitDialog() {
        val phone = "13800000952"
        val main = main(phone)
        main.findViewById<View>(R.id.menu_notification)!!.performClick()
        val home = main.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        val list = Accounts.waitFor { home.currentList()?.takeIf { it.view?.findViewById<View>(R.id.empty_tip)?.isShown == true } }
        pullAfterTheSessionEnded(phone, main, list.mBinding.swipeRefreshLayout)
    }
}
