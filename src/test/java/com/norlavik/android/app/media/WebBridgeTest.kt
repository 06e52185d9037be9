package com.norlavik.android.app.media

import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.bridge.BridgeHandler
import app.bridge.BridgeResponder
import com.norlavik.android.app.base.jsbridge.CommonWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** A page's calls into the app go through CommonWebView's bridge and are answered to the page. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    /**
     * Created from the application context with no attribute set, outside any activity or layout.
     */
    private val view = CommonWebView(RuntimeEnvironment.getApplication(), null)
    /**
     * The system WebView is the view's first child, and its shadow holds the client and the loaded
     * URLs.
     */
    private val system = view.getChildAt(0) as WebView

    /** What the page does: the address it navigates to, as the web view client sees it. */
    private fun pageNavigates(url: String) =
        shadowOf(system).webViewClient.shouldOverrideUrlLoading(system, url)

    /**
     * The queue JSON is URL-encoded because it travels inside an address, and the client is
     * expected to decode it.
     */
    private fun pageSendsQueue(json: String) =
        pageNavigates("yy://return/_fetchQueue/" + URLEncoder.encode(json, "UTF-8"))

    /** A page starts loading, as a device reports it to the web view client. */
    private fun pageStarts(url: String) = shadowOf(system).webViewClient.onPageStarted(system, url, null)

    @Test
    fun pageCallIsAnsweredToItsCallback() {
        // A local asset page is started first; the outsidePageGetsNoBridge test shows that calls
        // are not dispatched for an outside page, so the page address must be set before any queue
        // arrives.
        pageStarts("file:///android_asset/tencent_captcha.html")
        var received: String? = null
        view.getWebBridge().registerHandler("nativeConfig", object : BridgeHandler {
            override fun handle(data: String?, responder: BridgeResponder?) {
                received = data
                responder?.respond("{\"width\": 320}")
            }
        })
        // The page signals queued calls; the app asks it for the queue.
        assertTrue(pageNavigates("yy://__QUEUE_MESSAGE__/"))
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(system).lastLoadedUrl)

        // One queued call with handler name, data and callbackId; the reply must echo cb_1 as its
        // responseId.
        assertTrue(pageSendsQueue("""[{"handlerName":"nativeConfig","data":"hello","callbackId":"cb_1"}]"""))
        assertEquals("hello", received)
        val answer = shadowOf(system).lastLoadedUrl
        // The answer is passed as the assertion message, so a failure shows the URL that was
        // loaded.
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("))
        assertTrue(answer, answer.contains("\"responseId\":\"cb_1\""))
        assertTrue(answer, answer.contains("width"))
    }

    @Test
    fun callWithoutHandlerGetsAnEmptyAnswerAndBadQueueIsIgnored() {
        pageStarts("file:///android_asset/tencent_captcha.html")
        // With no handler registered under "unknown", the reply still carries the responseId but
        // no responseData.
        assertTrue(pageSendsQueue("""[{"handlerName":"unknown","callbackId":"cb_2"}]"""))
        val answer = shadowOf(system).lastLoadedUrl
        assertTrue(answer, answer.contains("\"responseId\":\"cb_2\"") && !answer.contains("responseData"))

        // A malformed queue is still consumed (true) but loads nothing, so the last loaded URL
        // stays the previous answer.
        assertTrue(pageSendsQueue("not json"))
        assertEquals(answer, shadowOf(system).lastLoadedUrl)
    }

    @Test
    fun otherAddressesOpenInTheView() {
        // By default, any other address is consumed and loaded into the same view.
        assertTrue(pageNavigates("https://localhost/page"))
        assertEquals("https://localhost/page", shadowOf(system).lastLoadedUrl)
        // After setProcessInnerUrl(false), the client returns false and leaves the navigation to
        // the WebView.
        view.setProcessInnerUrl(false)
        assertEquals(false, pageNavigates("https://localhost/other"))
    }

    @Test
    fun outsidePageGetsNoBridge() {
        var received: String? = null
        view.getWebBridge().registerHandler("nativeConfig", object : BridgeHandler {
            override fun handle(data: String?, responder: BridgeResponder?) {
                received = data
            }
        })
        // The handler was registered before the page started, so the order of steps does not
        // explain why it stays silent here; the page address does.
        pageStarts("https://outside.example/page")
        assertTrue(pageSendsQueue("""[{"handlerName":"nativeConfig","data":"hello","callbackId":"cb_3"}]"""))
        assertNull(received)
        shadowOf(system).webViewClient.onPageFinished(system, "https://outside.example/page")
        // Null means that neither the queue fetch nor any bridge script was loaded for this page,
        // even after it finished.
        assertNull(shadowOf(system).lastLoadedUrl)
    }
}
