/*
 * Builds one JSON object describing the app and device: the report type, SDK-supplied identifiers
 * and hardware details, the OS API level, app version and channel, the current time, a constant 1,
 * a 64-bit flag and the region. Keys come from ReportKeys at indexes 0 through 11, and any
 * Throwable while filling it makes buildReport return null instead of a partial object.
 */
package app.telemetry;

import android.os.Build;

import org.json.JSONObject;

import app.sdk.SdkManager;

/**
 * Device report built from app and device information.
 */
public class DeviceReport {

    public static JSONObject buildReport(int reportType) {
        JSONObject root = new JSONObject();
        try {
            root.put(ReportKeys.getKey(0), reportType);
            root.put(ReportKeys.getKey(1), SdkManager.getDeviceId());
            root.put(ReportKeys.getKey(2), SdkManager.getAppId());
            root.put(ReportKeys.getKey(3), SdkManager.getModel());
            root.put(ReportKeys.getKey(4), SdkManager.getBrand());
            root.put(ReportKeys.getKey(5), Build.VERSION.SDK_INT);
            root.put(ReportKeys.getKey(6), AppInfo.getVersionName());
            root.put(ReportKeys.getKey(7), AppInfo.getChannel());
            root.put(ReportKeys.getKey(8), System.currentTimeMillis());
            root.put(ReportKeys.getKey(9), 1);
            // The architecture flag is stored as the string 1 or 0, unlike the numeric fields
            // around it.
            root.put(ReportKeys.getKey(10), AppInfo.is64BitArch() ? "1" : "0");
            root.put(ReportKeys.getKey(11), SdkManager.getRegion());
            return root;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
