package webbridge

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * The web view client of the app's web views: hands the bridge's "yy://" addresses to the bridge.
 * Other addresses open inside the web view when inner urls are processed, else they are left to
 * the web view's default handling.
 */
class CommonWebViewClient(private val bridge: WebViewBridge) : WebViewClient() {

    private var innerUrlProcessing = true

    fun setInnerUrlProcessing(isProcess: Boolean) {
        innerUrlProcessing = isProcess
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith(CommonWebViewBridge.RETURN_DATA)) {
            bridge.handleReturnData(url)
            return true
        }
        if (url.startsWith(CommonWebViewBridge.SCHEME)) {
            bridge.flushMessageQueue()
            return true
        }
        if (innerUrlProcessing) {
            view.loadUrl(url)
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        bridge.onPageFinished()
    }
}
