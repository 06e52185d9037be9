/*
 * Sets the server's latest version, signs in, and waits for the matching dialog on the main
 * screen, then reads its message. A normal release must show UpdateDialog, and a forced one must
 * show ForceUpdateDialogFragment, each with "Version" and the version name. Between the two, a
 * sign-in by code through SignInTest's screens must bring UpdateDialog back. Sign-outs separate
 * the phases, and the test ends with all screens closed and the user signed out.
 */
package com.norlavik.android.app.main

import account.UserCenter
import android.widget.TextView
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.login.SignInTest
import dialog.ForceUpdateDialogFragment
import dialog.UpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update check that runs when the app comes to the front, against the server's latest version. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    @After
    fun signOut() {
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    private fun main(phone: String): MainActivity {
        Accounts.signIn(phone)
        Accounts.createWorkspace("Home")
        return AppDriver().launch() as MainActivity
    }

    private fun message(fragment: androidx.fragment.app.Fragment) =
        fragment.requireView().findViewById<TextView>(com.norlavik.android.app.provider.R.id.dialog_message)!!.text.toString()

    @Test
    fun aNewerVersionShowsTheUpdateDialogAgainAfterASignInAndAForcedOneTheForceUpdateDialog() {
        // A NORMAL release, so the plain update dialog is expected.
        TestServer.setLatestVersion(2, "1.1.0", "NORMAL")
        var main = main("13800000911")
        val update = Accounts.waitFor { main.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull() }
        assertEquals("Version 1.1.0", message(update))

        // Shown once; signing in again (here with a code) shows it on the next check.
        UserCenter.instance.logout()
        // Uses SignInTest's steps and its own driver; the code entered is the one the test server
        // last issued for that phone.
        val signIn = SignInTest()
        val verify = signIn.codeScreen("13800000913")
        signIn.enterCode(verify, TestServer.lastCaptcha("13800000913"))
        signIn.driver.follow()
        // The main screen from this sign-in is the last MainActivity that this driver opened.
        val again = signIn.driver.opened.filterIsInstance<MainActivity>().last()
        Accounts.waitFor { again.supportFragmentManager.fragments.filterIsInstance<UpdateDialog>().firstOrNull() }

        UserCenter.instance.logout()
        // A FORCE release replaces the normal one, so the next main screen must show the forced
        // dialog.
        TestServer.setLatestVersion(3, "2.0.0", "FORCE")
        main = main("13800000912")
        val force = Accounts.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ForceUpdateDialogFragment>().firstOrNull() }
        assertEquals("Version 2.0.0", message(force))
    }
}
