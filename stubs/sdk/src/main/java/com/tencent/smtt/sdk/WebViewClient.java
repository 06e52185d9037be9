// Stand-in for Tencent X5 web view (com.tencent.smtt, TBS) for local runs and tests.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/** Told of navigation by {@link WebView}, which hands on Android's own client calls. */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
