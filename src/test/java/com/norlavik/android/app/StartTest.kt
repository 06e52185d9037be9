/*
 * Launches the app once through AppDriver against the local server replacement and checks the
 * screens the app reaches by itself.
 */
package com.norlavik.android.app

import com.norlavik.android.app.login.LoginOrRegisterActivity
import com.norlavik.android.app.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: the manifest's Application and launcher open the splash, then sign-in with the agreement. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Closes every screen opened so none runs on the shared main looper during the next test's
     * setup.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    @Test
    fun startOpensSplashThenSignInWithTheAgreement() {
        val driver = AppDriver()
        // launch follows every started activity, so this is the last screen opened.
        val screen = driver.launch()
        assertTrue(driver.opened.first() is SplashActivity)
        assertTrue("signed out: sign-in screen", screen is LoginOrRegisterActivity)
        val agree = (screen as LoginOrRegisterActivity).supportFragmentManager.fragments
            .firstOrNull { it is app.login.dialog.UserAgreeDialogFragment }
        assertTrue("privacy agreement shown", agree != null && agree.isVisible)
        // Only the splash and the sign-in screen opened.
        assertEquals(2, driver.opened.size)
    }
}
