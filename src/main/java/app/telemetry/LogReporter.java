/*
 * Sends statistics and log messages to the server through ApiClient. report wraps a message
 * together with a DeviceReport object, extended by fillDeviceInfo with package name, signature
 * hash and APK size, into a root object holding a one-element arr array, writes the entry to
 * LogWriter, then queues postStats on TaskExecutor. postStats forwards to sendToServer, which logs
 * the payload and issues the request.
 */
package app.telemetry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiClient;
import app.network.ResponseCallback;
import app.sdk.SdkManager;
import app.sdk.TaskExecutor;
import app.util.LogWriter;

/**
 * Report stats/logs to server.
 */
public class LogReporter {

    /**
     * Shared tag for every LogWriter call in this class; as a mutable static, the response
     * callback reads whatever value it holds when the response arrives.
     */
    public static String logTag = "";

    public static String getLogTag() {
        return logTag;
    }

    public static void postStats(int reportType, JSONObject payload) {
        sendToServer(reportType, payload);
    }

    public static void report(String message, final int reportType) {
        if (message == null) {
            return;
        }

        final JSONObject root = new JSONObject();
        JSONArray arr = new JSONArray();

        JSONObject temp = new JSONObject();
        // Report type 3 is fixed for the embedded device info; the caller's reportType only
        // travels with the request sent later.
        JSONObject deviceInfo = DeviceReport.buildReport(3);
        // If adding the package fields throws JSONException, the message is dropped and nothing is
        // logged or sent.
        if (!fillDeviceInfo(deviceInfo)) {
            return;
        }
        try {
            temp.put(ReportKeys.getKey(15), deviceInfo);
            JSONObject exp = new JSONObject();
            exp.put("log", message);
            temp.put(ReportKeys.getKey(16), exp);
            arr.put(temp);
            root.put("arr", arr);

            // Only the single entry temp is written to the local log; the root wrapping it in arr
            // is what gets sent.
            LogWriter.write(logTag, 1, temp.toString());

            // The final root and reportType are captured by the Runnable, so the send happens
            // whenever the executor runs it.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    postStats(reportType, root);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean fillDeviceInfo(JSONObject deviceInfo) {
        try {
            deviceInfo.put(ReportKeys.getKey(12), AppInfo.getPackageNameOrNull());
            deviceInfo.put(ReportKeys.getKey(13), AppInfo.getSignatureHash());
            deviceInfo.put(ReportKeys.getKey(14), AppInfo.getApkSize());
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static void sendToServer(int reportType, JSONObject analyticsData) {
        // A null payload is dropped before it is logged or sent.
        if (analyticsData == null) {
            return;
        }

        LogWriter.write(logTag, 0, "" + analyticsData);

        // The fixed first argument 3 and the device ID go to ApiClient along with the caller's
        // reportType; the only response code acted on is 161, and only by writing a log line.
        ApiClient.getInstance().sendRequest(3, SdkManager.getDeviceId(), reportType, analyticsData, new ResponseCallback() {
            @Override
            public void onResponse(int code, JSONObject response) {
                if (code == 161) {
                    LogWriter.write(getLogTag(), 1, String.format("", 161));
                }
            }
        });
    }
}
