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

    /** The device token kept by the last registration; empty until this install registers. */
    public static synchronized String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    /**
     * The device token of a registration: made on the first one and kept, as the push service
     * hands out one token per app install.
     */
    static synchronized String register(Context context) {
        String token = getToken(context);
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("token", token).apply();
        }
        return token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tpns_stand_in", Context.MODE_PRIVATE);
    }
}
