// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly.crashreport) for local runs and tests.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;

/**
 * Records the set-up it is given and reports nothing: the real SDK sends launch and crash
 * records to Tencent's servers, which cannot be reached here.
 */
public class CrashReport {
    private static volatile String appId;
    private static volatile UserStrategy strategy;

    public static void initCrashReport(Context context, String appId, boolean isDebug,
            UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    /** What is reported with each crash: device, app and a callback for extra data. */
    public static class UserStrategy {
        private String deviceId;
        private String deviceModel;
        private String appChannel;
        private String appPackageName;
        private String appVersion;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        public void setDeviceID(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setCrashHandleCallback(CrashHandleCallback crashHandleCallback) {
            this.crashHandleCallback = crashHandleCallback;
        }
    }

    /** Asked for extra key/values and bytes to attach while a crash is being handled. */
    public static class CrashHandleCallback {

        public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }
    }
}
