/*
 * Tests links into the app. openLink resolves a browsable VIEW intent through the package manager,
 * as Android does from the manifest, and starts the chosen activity with the driver. One test
 * checks that a web link opens the web screen with its URL while the dispatcher finishes with
 * RESULT_OK. Another checks that a table link while signed out opens sign-in and keeps the link as
 * pending. The last checks that unknown links end the dispatcher with RESULT_CANCELED.
 */
package com.norlavik.android.app.main

import account.UserCenter
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.web.CommonWebActivity
import com.norlavik.android.app.login.LoginOrRegisterActivity
import com.norlavik.android.app.provider.model.RouterInfo
import com.norlavik.android.app.provider.router.RouterDispatcherActivity
import navigation.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links into the app (norlavik://...), taken by the manifest's RouterDispatcherActivity. */
@RunWith(RobolectricTestRunner::class)
class LinkIntoAppTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private val driver = AppDriver()

    /** Starts what Android picks for the link from the manifest's intent filters. */
    private fun openLink(link: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity returns null when no filter matches, so !! fails the test for a link the
        // manifest does not take.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // The resolved class is set as an explicit component so the driver launches exactly that
        // activity.
        intent.component = ComponentName(app, target.name)
        return driver.start(intent)
    }

    /**
     * The first screen the driver opened is the one the link started, the dispatcher.
     */
    private fun dispatcher() = driver.opened.first() as RouterDispatcherActivity

    @Test
    fun aLinkToANotificationPageOpensItInTheWebScreen() {
        val page = "https://localhost/notification/n1"
        // Uri.encode escapes the page address so it stays one url query parameter.
        val screen = openLink("norlavik://com.norlavik/webview?url=" + Uri.encode(page))
        assertEquals(page, (screen as CommonWebActivity).intent.getStringExtra("arg_url"))
        assertTrue(dispatcher().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dispatcher()).resultCode)
    }

    @Test
    fun aTableLinkWhileSignedOutAsksToSignInAndKeepsTheLink() {
        // Logs out so the table link meets a signed-out app.
        UserCenter.instance.logout()
        val link = "norlavik://localhost/ws9/nod9"
        assertTrue(openLink(link) is LoginOrRegisterActivity)
        // The pending router info holds the whole link and "ws9".
        assertEquals(RouterInfo(link, "ws9"), CommonNavigator.getPendingRouterInfo())
    }

    @Test
    fun linksTheAppDoesNotKnowAreRefused() {
        // One unknown path on the app's own host, and one unknown host.
        for (link in listOf("norlavik://com.norlavik/nowhere", "norlavik://elsewhere.example/ws9/nod9")) {
            val screen = openLink(link)
            assertTrue(screen is RouterDispatcherActivity && screen.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        }
    }
}
