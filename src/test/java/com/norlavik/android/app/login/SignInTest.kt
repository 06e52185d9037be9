/*
 * Tests phone sign-in from a first start. signInScreen launches the app and accepts the agreement
 * dialog. codeScreen also ticks the agreement, submits the phone, answers the captcha dialog
 * through its web bridge and waits for the code screen. enterCode types six digits and lets the
 * app work for about three seconds. Other test classes reuse these helpers through an instance and
 * share its driver. The tests cover a right code, a wrong code, a short number, and a kept session
 * that skips sign-in on the next start.
 */
package com.norlavik.android.app.login

import account.UserCenter
import android.widget.EditText
import android.widget.TextView
import app.login.captcha.CaptchaDialogFragment
import com.norlavik.android.app.base.jsbridge.CommonWebView
import java.net.URLEncoder
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.ui.activity.SplashActivity
import com.norlavik.android.app.ui.activity.StartWorkspaceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Sign-in from the app's start: agreement, phone number, captcha, code from the server, kept session. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    /**
     * Internal so other test classes that borrow these helpers follow the same screens through it.
     */
    internal val driver = AppDriver()

    @After
    fun signOut() {
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    /** Starts the app and agrees to the terms, as a first-time user does. */
    internal fun signInScreen(): LoginOrRegisterActivity {
        val screen = driver.launch() as LoginOrRegisterActivity
        val agree = screen.supportFragmentManager.findFragmentByTag("user_agree_dialog")
        // The agreement dialog is expected on every test's launch; the test fails here if it is
        // missing.
        assertNotNull("agreement asked on a first start", agree)
        agree!!.requireView().findViewById<TextView>(R.id.agree_continue_btn)!!.performClick()
        // Idles so the dismissal and what follows it are handled before the screen is returned.
        AppDriver.idle()
        return screen
    }

    private fun tip(screen: LoginOrRegisterActivity) = screen.mMessageBinding.messageText.text.toString()

    private fun submitPhone(screen: LoginOrRegisterActivity, phone: String) {
        // The number is set on the adapter's mobile input field, then sign in is tapped and the
        // looper idled so the screen's answer is in place.
        screen.mLoginTypeAdapter.mobileInput!!.setText(phone)
        screen.findViewById<TextView>(R.id.login_btn)!!.performClick()
        AppDriver.idle()
    }

    /**
     * Asks for a code for the phone and opens the code screen. The captcha page ships with the app; its
     * verdict comes through the bridge call the page makes (no JS runs here).
     */
    internal fun codeScreen(phone: String): VerifyCodeActivity {
        val screen = signInScreen()
        // The agreement has to be ticked first; otherwise submitting shows the read-agreement tip
        // instead of the captcha, as the short-number test shows.
        screen.findViewById<TextView>(R.id.login_or_register_agree_text)!!.performClick()
        submitPhone(screen, phone)
        val captcha = screen.supportFragmentManager.findFragmentByTag("tag_tencent_dialog") as CaptchaDialogFragment
        // Opening and closing the asset only checks that the captcha page is packaged with the
        // app; a missing asset throws here.
        screen.assets.open("tencent_captcha.html").close()
        // The result is handed over the way the page's bridge returns its fetched message queue: a
        // JSON list with one handleResult message, URL-encoded after the return prefix.
        val verdict = """[{"handlerName":"handleResult","data":"{\"ret\":0,\"ticket\":\"t\",\"randstr\":\"r\"}"}]"""
        (captcha.requireView() as CommonWebView).getWebBridge().handleReturnData("yy://return/_fetchQueue/" + URLEncoder.encode(verdict, "UTF-8"))
        AppDriver.idle()
        // A closed dialog shows that the bridge result reached the captcha fragment.
        assertFalse("captcha closed", captcha.isAdded)
        return awaitScreen()
    }

    private fun awaitScreen(): VerifyCodeActivity {
        // Up to 50 tries 100 ms apart, about 5 seconds, idling each time so the screen the code
        // request opens can come up.
        repeat(50) {
            AppDriver.idle()
            val next = driver.follow()
            if (next is VerifyCodeActivity) return next
            Thread.sleep(100)
        }
        throw AssertionError("code screen not opened")
    }

    internal fun enterCode(screen: VerifyCodeActivity, code: String) {
        // The ids are in field order, so the code's i-th character goes into the i-th field; a
        // code shorter than six characters throws.
        val ids = intArrayOf(R.id.first_code, R.id.second_code, R.id.third_code, R.id.forth_code, R.id.fifth_code, R.id.sixth_code)
        ids.forEachIndexed { i, id -> screen.findViewById<EditText>(id)!!.setText(code[i].toString()) }
        // Gives the app about 3 seconds, 30 rounds of idling plus 100 ms sleep, to submit and
        // handle the answer; no condition is awaited, so callers check the result afterward.
        repeat(30) { AppDriver.idle(); Thread.sleep(100) }
    }

    @Test
    fun signsInWithThePhoneCodeAndTheNextStartGoesHome() {
        // Turns on ARouter's logging so routing steps show in the test output.
        ARouter.openLog()
        val phone = "13800138000"
        val verify = codeScreen(phone)
        // lastCaptcha gives the code the test server issued for this phone.
        enterCode(verify, TestServer.lastCaptcha(phone))
        assertTrue(UserCenter.instance.isLoggedIn)
        assertEquals(phone, UserCenter.instance.identifier)
        assertTrue(verify.isFinishing)
        assertTrue(driver.follow() is StartWorkspaceActivity) // main screen, then: no workspace yet
        // The next start: the kept session sends the splash straight to the main screen.
        val next = AppDriver().apply { launch() }
        // opened lists the screens in the order they came up.
        assertTrue(next.opened[0] is SplashActivity && next.opened[1] is MainActivity)
    }

    @Test
    fun aWrongCodeIsToldAndNobodyIsSignedIn() {
        val verify = codeScreen("13900139000")
        enterCode(verify, "000000")
        assertFalse(UserCenter.instance.isLoggedIn)
        assertEquals(verify.getString(R.string.login_verify_code_error_text),
            verify.mBinding.messageLayout.messageText.text.toString())
    }

    @Test
    fun anEmptyOrShortNumberIsToldAndNoCodeIsAsked() {
        val screen = signInScreen()
        assertFalse("empty number: sign-in disabled", screen.findViewById<TextView>(R.id.login_btn)!!.isEnabled)
        // On the 320 dp screen the agreement wraps as text does: each link keeps its words on one line.
        screen.findViewById<TextView>(R.id.login_or_register_privacy_policy)!!.let { assertTrue(it.isShown && it.width > 0 && it.lineCount == 1) }
        // Two digits are too short for a phone number, but the agreement isn't ticked yet, so the
        // agreement tip comes first.
        submitPhone(screen, "12")
        assertEquals(screen.getString(R.string.login_read_agree_tip), tip(screen))
        screen.findViewById<TextView>(R.id.login_or_register_agree_text)!!.performClick()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS) // the first tip slides away
        submitPhone(screen, "12")
        assertEquals(screen.getString(R.string.login_mobile_invalid_tip), tip(screen))
        // No captcha dialog means no code was asked for.
        assertNull(screen.supportFragmentManager.findFragmentByTag("tag_tencent_dialog"))
    }
}
