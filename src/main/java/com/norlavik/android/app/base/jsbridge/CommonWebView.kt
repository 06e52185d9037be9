/*
 * A WebView from the Tencent SDK, set up for a JavaScript bridge. Construction reads the
 * processInnerUrl attribute from XML (default true), then setupWebView applies fixed settings and
 * creates a CommonWebViewBridge and a CommonWebViewClient that holds it. The flag is kept here and
 * copied into the client both at setup and through setProcessInnerUrl. loadJs implements JsLoader
 * by passing the script to loadUrl.
 */
package com.norlavik.android.app.base.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.norlavik.android.app.base.R
import webbridge.CommonWebViewBridge
import webbridge.CommonWebViewClient
import webbridge.JsLoader
import webbridge.WebViewBridge

@SuppressLint("SetJavaScriptEnabled")
class CommonWebView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet?,
                                              defStyleAttr: Int = -1) : WebView(context, attrs, defStyleAttr), JsLoader{

    private lateinit var webViewBridge: WebViewBridge
    private lateinit var commonWebViewClient: CommonWebViewClient

    private var processInnerUrl = true

    fun getWebBridge(): WebViewBridge {
        return webViewBridge
    }

    fun setProcessInnerUrl(isProcess: Boolean) {
        this.processInnerUrl = isProcess
        // The client is created during construction, so this call reaches it once the view exists.
        commonWebViewClient.setInnerUrlProcessing(isProcess)
    }

    init {
        // This must run before setupWebView, which forwards processInnerUrl to the client; with no
        // XML attributes the default true is kept.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CommonWebView)
            processInnerUrl = ta.getBoolean(R.styleable.CommonWebView_processInnerUrl, true)
            ta.recycle()
        }

        setupWebView()
    }

    override fun loadJs(js: String) {
       loadUrl(js)
    }

    /**
     * Each call creates a new bridge and client, replacing the earlier ones.
     */
    fun setupWebView() {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = false
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
            pluginState = WebSettings.PluginState.ON
        }

        // 这里采用自定义的Bridge
        webViewBridge = CommonWebViewBridge(this)
        commonWebViewClient = CommonWebViewClient(webViewBridge)
        setWebViewClient(commonWebViewClient)
        commonWebViewClient.setInnerUrlProcessing(processInnerUrl)

    }
}
