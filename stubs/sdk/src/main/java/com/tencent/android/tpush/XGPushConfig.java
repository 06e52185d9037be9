// Stand-in for Tencent TPNS push (com.tencent.android.tpush) for local runs and tests.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

/** Push settings, and the device token that the stand-in push service hands out. */
public class XGPushConfig {
    private static volatile boolean pullUpOtherApp = true;

    public static void enablePullUpOtherApp(Context context, boolean enable) {
        pullUpOtherApp = enable;
    }

    /**
     * The device token: made on the first request and kept, as the push service hands out one
     * token per app install.
     */
    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tpns_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
