// Stand-in for Tencent TPNS push (com.tencent.android.tpush) for local runs and tests.
package com.tencent.android.tpush;

import android.content.Context;

/** Push settings. No push service runs here, so no token is ever handed out. */
public class XGPushConfig {
    private static volatile boolean pullUpOtherApp = true;

    public static void enablePullUpOtherApp(Context context, boolean enable) {
        pullUpOtherApp = enable;
    }

    /** The device token; empty because nothing registers with a push service here. */
    public static String getToken(Context context) {
        return "";
    }
}
