/*
 * Tests e-mail and password sign-in on the sign-in page. account() prepares the account without
 * the UI: it signs in by code, asks for a second code to set a password, sends the password
 * through a GraphQL mutation, then logs out. After that, the UI test starts signed out with a
 * password on record. signInWith reuses SignInTest's start-and-agree step, moves to the password
 * page, fills both fields and taps sign in. The tests then read the session in UserCenter or the
 * tip text.
 */
package com.norlavik.android.app.login

import account.UserCenter
import android.widget.TextView
import app.login.LoginApi
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.login.VerifyCaptchaMutation
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.graphql.type.VerifyCaptchaInput
import com.norlavik.android.app.graphql.type.VerifySetPasswordCaptchaInput
import com.norlavik.android.app.main.Accounts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import table.ApolloClientHolder

/** Signing in with an e-mail address and password on the sign-in page (LoginActivity). */
@RunWith(RobolectricTestRunner::class)
class PasswordSignInTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    /**
     * SignInTest is borrowed for signInScreen, and its driver is shared so follow() sees the
     * screens that step opened.
     */
    private val signIn = SignInTest()
    private val driver = signIn.driver

    @After
    fun signOut() = UserCenter.instance.logout()

    /** An account with this e-mail address and password, as signing in by code and setting a password left it. */
    private fun account(email: String, password: String) = runBlocking {
        LoginApi.sendCaptcha(LoginType.EMAIL, email, "ticket", "rand", UserAction.REGISTER_OR_LOGIN)
        val first = TestServer.lastCaptcha(email)
        val body = LoginApi.verifyCaptchaLogin(email, first).data!!
        // The code sign-in is stored in UserCenter before the set-password steps, which then run
        // as the signed-in user.
        UserCenter.instance.login(body.token!!, body.userId!!, email, email)
        LoginApi.sendCaptcha(LoginType.EMAIL, email, "ticket", "rand", UserAction.SET_PASSWORD)
        // The server keeps the last code per address, so this waits until it differs from the
        // sign-in code; otherwise the first code could be sent as the set-password code.
        val code = Accounts.waitFor { TestServer.lastCaptcha(email).takeIf { it != first } }
        ApolloClientHolder.INSTANCE.mutate(VerifyCaptchaMutation(VerifyCaptchaInput(email, UserAction.SET_PASSWORD,
            code, verifySetPasswordCaptchaInput = Input.optional(VerifySetPasswordCaptchaInput(password))))).await()
        // Logging out leaves an account with a password but no session, which is what the sign-in
        // tests start from.
        UserCenter.instance.logout()
    }

    /** Starts the app, agrees, taps "sign in with a password", fills in both fields and taps sign in. */
    private fun signInWith(account: String, password: String): LoginActivity {
        val start = signIn.signInScreen()
        start.findViewById<TextView>(R.id.login_goto_btn)!!.performClick()
        val screen = driver.follow() as LoginActivity
        screen.findViewById<TextView>(R.id.login_account_input)!!.text = account
        screen.findViewById<TextView>(R.id.login_password_input)!!.text = password
        // Returns right after the tap; callers wait for the outcome themselves.
        screen.findViewById<TextView>(R.id.login_btn)!!.performClick()
        return screen
    }

    private fun tip(screen: LoginActivity) = screen.mMessageBinding.messageText.text.toString()

    @Test
    fun signsInWithTheEmailAndPassword() {
        account("ann@example.com", "secret-1")
        val screen = signInWith("ann@example.com", "secret-1")
        // The sign-in page finishes once sign-in has succeeded.
        Accounts.waitFor { screen.isFinishing }
        assertTrue(UserCenter.instance.isLoggedIn)
        assertEquals("ann@example.com", UserCenter.instance.identifier)
    }

    @Test
    fun aWrongPasswordOrAMalformedAccountIsTold() {
        account("bob@example.com", "secret-2")
        val screen = signInWith("bob@example.com", "wrong")
        // Waits until the server's answer shows as a non-empty tip.
        Accounts.waitFor { tip(screen).takeIf { it.isNotEmpty() } }
        assertEquals(screen.getString(R.string.login_error_retry_tip), tip(screen))
        screen.findViewById<TextView>(R.id.login_account_input)!!.text = "not an address"
        // The tip is read with no wait after this tap, so the malformed address must be told at
        // once, without a server call finishing first.
        screen.findViewById<TextView>(R.id.login_btn)!!.performClick()
        assertEquals(screen.getString(R.string.login_account_type_wrong_tip), tip(screen))
        assertFalse(UserCenter.instance.isLoggedIn)
    }
}
