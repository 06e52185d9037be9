/*
 * Checks that opening the main screen binds the push token to the signed-in user and workspace,
 * and that logging out from settings unbinds it for that workspace. Both checks work by finding
 * the line the test server logs. The expected bind line is built from the session's user id, the
 * workspace id and PushCenter's token.
 */
package com.norlavik.android.app.login

import account.UserCenter
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.ui.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.PushCenter

/** The push service's token is bound to the signed-in account on the main screen, and unbound on log out. */
@RunWith(RobolectricTestRunner::class)
class PushBindTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    @Test
    fun theMainScreenBindsThePushTokenAndLoggingOutUnbindsIt() {
        val session = Accounts.signIn("13800000931")
        val workspace = Accounts.createWorkspace("Home")
        val driver = AppDriver()
        val main = driver.launch() as MainActivity
        val token = PushCenter.getInstance().pushToken
        // The line is looked up by its prefix without the token and then compared whole, so a
        // different token shows as a mismatch rather than a timeout.
        val bound = Accounts.waitFor { TestServer.logged("PUSH-BIND ${session.userId} $workspace").firstOrNull() }
        assertEquals("PUSH-BIND ${session.userId} $workspace $token", bound)

        val settings = driver.start(Intent(main, SettingsActivity::class.java))
        settings.findViewById<View>(R.id.settings_logout)!!.performClick()
        // Idles so the log-out dialog is attached before it is looked up by tag.
        AppDriver.idle()
        (settings as SettingsActivity).supportFragmentManager.findFragmentByTag("tag_logout_dialog").let { it as DialogFragment }
            .requireView().findViewById<View>(R.id.home_logout_confirm)!!.performClick()
        // The session ends on confirming, while the unbind line is waited for since it may reach
        // the server later.
        assertFalse(UserCenter.instance.isLoggedIn)
        Accounts.waitFor { TestServer.logged("PUSH-UNBIND $workspace").firstOrNull() }
    }
}
