// Stand-in for Tencent X5 web view (com.tencent.smtt, TBS) for local runs and tests.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up of the X5 kernel. There is no kernel here: the settings are kept and the callback is
 * told at once that the system web view is in use.
 */
public class QbSdk {
    private static final Map<String, Object> tbsSettings = new HashMap<>();
    private static volatile boolean downloadWithoutWifi;
    private static volatile TbsListener tbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5 is true only when the X5 kernel was loaded. */
        void onViewInitFinished(boolean isX5);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
        synchronized (tbsSettings) {
            tbsSettings.putAll(settings);
        }
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void setDownloadWithoutWifi(boolean enable) {
        downloadWithoutWifi = enable;
    }

    public static void setTbsListener(TbsListener listener) {
        tbsListener = listener;
    }
}
