// Stand-in for Tencent X5 web view (com.tencent.smtt, TBS) for local runs and tests.
package com.tencent.smtt.sdk;

/** Cookies of the web view, kept by Android's own {@link android.webkit.CookieManager}. */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void setAcceptCookie(boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
