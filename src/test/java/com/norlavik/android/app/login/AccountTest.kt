/*
 * Signs in through the app's own screens, reusing a SignInTest instance and its driver. It then
 * checks the user info screen, the session-ending dialog and logging out from settings. Screens
 * are followed in the order the driver started them, so each follow call must match a screen the
 * step before it opened. Every test logs the user out afterwards, so the next one signs in afresh.
 */
package com.norlavik.android.app.login

import account.UserCenter
import android.content.Intent
import app.util.showReloginDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.ui.activity.SettingsActivity
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account once signed in: user info, the session ending, log out. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    /**
     * The sign-in steps and the driver both come from this SignInTest instance, so they act on the
     * same screens.
     */
    private val signIn = SignInTest()
    private val driver = signIn.driver
    private val phone = "13700137000"

    @After
    fun signOut() = UserCenter.instance.logout()

    /** Signs in through the app's screens and opens the user info screen ("/login/userinfo"). */
    private fun userInfo(): UserInfoActivity {
        val verify = signIn.codeScreen(phone)
        // The code is read back from the test server for this phone number.
        signIn.enterCode(verify, TestServer.lastCaptcha(phone))
        val home = driver.follow() // the main screen, then the screen to start a workspace
        ARouter.getInstance().build("/login/userinfo").navigation(home)
        return driver.follow() as UserInfoActivity
    }

    /**
     * Runs 30 rounds, idling and sleeping 100 ms until done holds; the rounds after that do
     * nothing, so it returns after about three seconds at most.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(30) { if (!done()) { AppDriver.idle(); Thread.sleep(100) } }
    /**
     * A check that never holds makes this idle for all 30 rounds.
     */
    private fun idle() = idleUntil { false }

    private fun tap(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<android.view.View>(id)!!.performClick()
        idle()
    }

    @Test
    fun userInfoShowsTheSignedInAccount() {
        val screen = userInfo()
        idleUntil { screen.mBinding.userName.description != phone }
        assertEquals(phone, screen.mBinding.userMobile.description)
        assertEquals(phone, screen.mBinding.userName.description)
        // With no email bound, the email field shows the unbound text.
        assertEquals(screen.getString(R.string.login_info_unbinded), screen.mBinding.userEmail.description)
    }

    @Test
    fun theSessionEndingSendsTheUserBackToSignIn() {
        val screen = userInfo()
        screen.showReloginDialog()
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("tag_relogin_dialog") as DialogFragment
        // Tapping cancel in the relogin dialog is still expected to end the session, finish the
        // screen and open sign-in next.
        tap(dialog, R.id.home_logout_cancel)
        assertFalse(UserCenter.instance.isLoggedIn)
        assertTrue(screen.isFinishing)
        assertTrue(driver.follow() is LoginOrRegisterActivity)
    }

    @Test
    fun logOutFromTheSettings() {
        val info = userInfo()
        // Settings is started directly with an intent rather than through route navigation.
        val settings = driver.start(Intent(info, SettingsActivity::class.java)) as BaseActivity<*>
        settings.findViewById<android.view.View>(R.id.settings_logout)!!.performClick()
        idle()
        // Confirming the logout dialog must clear the session, finish settings and lead back to
        // sign-in.
        tap(settings.supportFragmentManager.findFragmentByTag("tag_logout_dialog") as DialogFragment, R.id.home_logout_confirm)
        assertFalse(UserCenter.instance.isLoggedIn)
        assertTrue(settings.isFinishing)
        assertTrue(driver.follow() is LoginOrRegisterActivity)
    }
}
