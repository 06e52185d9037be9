// Stand-in for Tencent X5 web view (com.tencent.smtt, TBS) for local runs and tests.
package com.tencent.smtt.sdk;

/** Told of page-load progress by {@link WebView}. */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
