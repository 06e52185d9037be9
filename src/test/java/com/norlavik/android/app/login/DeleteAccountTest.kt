/*
 * Drives account deletion end to end against the test server. unregisterScreen walks from the main
 * screen through the user's page and user info to the deletion screen. removeFirstWorkspace
 * empties its one-workspace list through a row button and that button's confirm dialog. askCode
 * then confirms deletion, hands the captcha result straight to the screen and waits for the code
 * screen. The workspace must be gone before the confirm button enables, so removeFirstWorkspace
 * has to run before askCode. One test checks that a right code ends at sign-in with the phone
 * unknown to the server; the other checks that a wrong code shows the error and keeps the account.
 */
package com.norlavik.android.app.login

import account.UserCenter
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.api.AuthorizeApi
import app.filehome.FileHomeFragment
import app.login.LoginApi
import app.login.captcha.CaptchaDialogFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.sharing.Sharer
import com.norlavik.android.app.ui.activity.MineActivity
import com.norlavik.android.app.ui.activity.UnregisterAccountActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import com.norlavik.androidapp.R as AppR

/** Deleting the account: its workspaces go first (delete owned, quit joined), then a code confirms. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    companion object {
        /**
         * The server starts once for the class, before any test signs in or creates workspaces on
         * it.
         */
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    private val driver = AppDriver()
    /**
     * A SignInTest instance is held only for its enterCode helper, which types the code into the
     * six fields of the code screen.
     */
    private val signIn = SignInTest()

    @After
    fun signOut() {
        // Runs after each test, so the next test starts with no screen open and nobody signed in.
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    /** From the start: main screen, the user's page, user info, then "delete account". */
    private fun unregisterScreen(): UnregisterAccountActivity {
        val main = driver.launch() as MainActivity
        // The file tab's view exists only after the main screen adds its fragments, so waitFor
        // idles the looper until it is there (at most 100 tries, 100 ms apart) before the avatar
        // in its title bar is tapped.
        Accounts.waitFor { main.supportFragmentManager.fragments.filterIsInstance<FileHomeFragment>().firstOrNull()?.view }
            .findViewById<View>(com.norlavik.android.app.base.R.id.title_bar_avatar)!!.performClick()
        // The cast with as throws if follow() returns another screen, which fails the test at the
        // step that went wrong.
        val mine = driver.follow() as MineActivity
        mine.binding.userSettings.performClick()
        val info = driver.follow() as UserInfoActivity
        info.mBinding.unregisterButton.performClick()
        return driver.follow() as UnregisterAccountActivity
    }

    private fun rows(screen: UnregisterAccountActivity): RecyclerView = screen.mBinding.contentView

    /** Taps the button of the first workspace row, then confirms its dialog. */
    private fun removeFirstWorkspace(screen: UnregisterAccountActivity, button: Int, dialogTag: String, confirm: Int) {
        // With one workspace the list holds two items, a title and the workspace, so the workspace
        // row is at adapter position 1.
        Accounts.waitFor { rows(screen).adapter?.itemCount == 2 } // a title and the workspace
        // While any workspace remains, confirming deletion is disabled.
        assertFalse(screen.mBinding.confirmButton.isEnabled)
        Accounts.waitFor { // the workspace row's drawn button
            // Each try moves the main looper 100 ms on so the list can lay out; a view holder can
            // exist before its button is drawn, so the button is taken only once it is shown with
            // a nonzero width and height.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rows(screen).findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(button)?.takeIf { it.isShown && it.width > 0 && it.height > 0 }
        }.performClick()
        // Idles so the dialog the tap opened is attached before it is looked up by tag; the cast
        // fails the test if no dialog has that tag.
        AppDriver.idle()
        (screen.supportFragmentManager.findFragmentByTag(dialogTag) as DialogFragment).requireView().findViewById<View>(confirm)!!.performClick()
        Accounts.waitFor { screen.mBinding.confirmButton.isEnabled } // no workspace left
    }

    /** Confirms deleting, passes the captcha and opens the code screen for the deletion. */
    private fun askCode(screen: UnregisterAccountActivity, phone: String): VerifyCodeActivity {
        // Waiting for the drawn button keeps the click from going to a view that is not laid out
        // yet.
        val confirm = Accounts.waitFor { screen.mBinding.confirmButton.takeIf { it.isShown && it.width > 0 && it.height > 0 } }
        confirm.performClick()
        AppDriver.idle()
        (screen.supportFragmentManager.findFragmentByTag("tag_delete_account_dialog") as DialogFragment)
            .requireView().findViewById<View>(AppR.id.home_confirm)!!.performClick()
        AppDriver.idle()
        // Confirming asks for a captcha, so its dialog must be showing before the result is handed
        // in.
        assertTrue(screen.supportFragmentManager.findFragmentByTag("tag_tencent_dialog") != null)
        (screen as CaptchaDialogFragment.CaptchaListener).onCaptchaSuccess(phone, "ticket", "rand")
        // as? turns any other screen into null, so follow() is retried until the code screen comes
        // up.
        return Accounts.waitFor { driver.follow() as? VerifyCodeActivity }
    }

    /**
     * Asks the server whether the phone is still a known identifier; runBlocking waits for the
     * suspend call, and data!! fails the test if the answer has no data.
     */
    private fun exists(phone: String) = runBlocking { LoginApi.checkIdentifierExists(phone).data!!.body }

    @Test
    fun deletesTheOwnedWorkspaceThenTheAccount() {
        val phone = "13800000801"
        Accounts.signIn(phone)
        Accounts.createWorkspace("Mine")
        val screen = unregisterScreen()
        removeFirstWorkspace(screen, AppR.id.delete_button, "tag_delete_workspace_dialog", AppR.id.home_confirm)
        val verify = askCode(screen, phone)
        // The right code is the last one the test server recorded for this phone.
        signIn.enterCode(verify, TestServer.lastCaptcha(phone))
        // Moves the main looper 2 seconds on, so the delayed steps after the code is accepted
        // happen before the next screen is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS) // the success tip shows, then sign-in opens
        assertTrue(driver.follow() is LoginOrRegisterActivity)
        assertFalse(exists(phone))
    }

    @Test
    fun quitsTheJoinedWorkspaceAndAWrongCodeKeepsTheAccount() {
        // The other user owns the workspace and table that the access request below names.
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        val phone = "13800000802"
        val me = Accounts.signIn(phone) // joins the owner's workspace through an approved access request
        val request = runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "EDITOR", "please").data!! }
        // The owner's session is made current to approve the request, then the user's session
        // again so the deletion flow runs as the user.
        owner.use()
        runBlocking { AuthorizeApi.processAccessRequest(request, ws, table, true, "EDITOR") }
        me.use()
        val screen = unregisterScreen()
        removeFirstWorkspace(screen, AppR.id.quit_button, "tag_quit_workspace_dialog", AppR.id.home_confirm)
        val verify = askCode(screen, phone)
        signIn.enterCode(verify, "000000")
        // The code screen shows the error tip, and the server still knows the phone.
        assertEquals(verify.getString(R.string.login_verify_code_error_text), verify.mBinding.messageLayout.messageText.text.toString())
        assertTrue(exists(phone))
    }
}
