package webbridge

import android.graphics.Bitmap
import android.net.Uri
import app.util.EnvironmentConfig
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * The web view client of the app's web views: hands the bridge's "yy://" addresses to the bridge.
 * The bridge serves only the app's own pages (its assets and its web app at
 * EnvironmentConfig.webBaseUrl, by scheme, host and port): only they get the bridge script, and
 * "yy://" addresses from any other page are swallowed. Other addresses open inside the web view
 * when inner urls are processed, else they are left to the web view's default handling.
 */
class CommonWebViewClient(private val bridge: WebViewBridge) : WebViewClient() {

    private var innerUrlProcessing = true

    /** Whether the page now showing is one of the app's own. */
    private var ownPage = false

    fun setInnerUrlProcessing(isProcess: Boolean) {
        innerUrlProcessing = isProcess
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith(CommonWebViewBridge.RETURN_DATA)) {
            if (ownPage) bridge.handleReturnData(url)
            return true
        }
        if (url.startsWith(CommonWebViewBridge.SCHEME)) {
            if (ownPage) bridge.flushMessageQueue()
            return true
        }
        if (innerUrlProcessing) {
            view.loadUrl(url)
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        ownPage = isOwnUrl(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        if (isOwnUrl(url)) bridge.onPageFinished()
    }

    private fun isOwnUrl(url: String): Boolean {
        if (url.startsWith("file:///android_asset/")) return true
        val page = Uri.parse(url)
        val web = Uri.parse(EnvironmentConfig.webBaseUrl)
        return page.scheme.equals(web.scheme, true) && page.host.equals(web.host, true) && page.port == web.port
    }
}
