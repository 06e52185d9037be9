/*
 * Starts CommonWebActivity with optional arg_url and arg_title extras and reaches through its
 * WebViewFragment to the system WebView inside. Robolectric's shadow records the last URL that was
 * loaded, so the test checks what the screen asked to load without rendering anything. The page
 * address is built from the norlavik.gateway.host system property, so the test server supplies the
 * page. Screens are closed after each test.
 */
package com.norlavik.android.app.media

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import app.webview.WebViewFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.web.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web screen opens a page of the server replacement under the title it was given. */
@RunWith(RobolectricTestRunner::class)
class WebScreenTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun open(url: String?, title: String?): CommonWebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonWebActivity::class.java)
        // Extras are added only when not null, so open(null, null) models an intent that has no
        // extras at all.
        url?.let { intent.putExtra("arg_url", it) }
        title?.let { intent.putExtra("arg_title", it) }
        return AppDriver().start(intent) as CommonWebActivity
    }

    private fun pageOf(activity: CommonWebActivity): WebView {
        // The fragment is looked up in the base module's container id; the cast fails if another
        // fragment type fills it.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.webView_container) as WebViewFragment
        // As in the bridge test, the system WebView is the first child of the fragment's
        // CommonWebView.
        return fragment.mBinding.webView.getChildAt(0) as WebView
    }

    @Test
    fun pageOpensWithItsTitle() {
        val url = "https://" + System.getProperty("norlavik.gateway.host") + "/r/terms"
        val activity = open(url, "Terms")
        assertEquals(url, shadowOf(pageOf(activity)).lastLoadedUrl)
        assertEquals("Terms", activity.findViewById<TextView>(R.id.title_bar_title)!!.text.toString())
        // The page is told which app it runs in.
        assertTrue(pageOf(activity).settings.userAgentString.isNotEmpty())
    }

    @Test
    fun withoutExtrasAnEmptyPageOpens() {
        val activity = open(null, null)
        // A missing URL still loads something, namely the empty string, rather than leaving
        // nothing loaded.
        assertEquals("", shadowOf(pageOf(activity)).lastLoadedUrl)
    }
}
