/*
 * Static entry points that load the native library qmp when the class is initialized and otherwise
 * forward to SdkCore, SdkManager or the native method a. If loading by name fails, g() retries
 * with a path read by reflection from BeaconReport.
 */
package com.tencent.qmsp.sdk.u;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.beacon.event.open.BeaconReport;

import java.lang.reflect.Method;

import core.SdkConfig;
import core.SdkCore;
import manager.SdkManager;

public class U {

    static {
        // Runs once on first use of U. A failed load is printed and g() is tried, but its result
        // is ignored, so the class still initializes; if neither load worked, calling a throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("qmp");
        } catch (Throwable e) {
            e.printStackTrace();
            // Fall back to the library path reported by Beacon
            g();
        }
    }

    public static native String a(Context ctx, int method, Activity act, String cbid);

    public static void b(SdkConfig sdkConfig) {
        new SdkCore().run(sdkConfig);
    }

    public static String c(Context ctx) {
        return SdkCore.getInfo(ctx, null, 0);
    }

    public static String d() {
        String path = null;
        try {
            // Invokes getSoPath with a null receiver, so it must be static; any failure, such as
            // the method not existing, is printed and null is returned.
            Method invoker = BeaconReport.class.getDeclaredMethod("getSoPath");
            path = (String) invoker.invoke(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return path;
    }

    public static boolean e() {
        return SdkManager.checkInitialized();
    }

    public static void f(Context ctx, boolean useLite, boolean isDevDebug) {
        SdkCore.applyConfig(ctx, useLite, isDevDebug);
    }

    public static boolean g() {
        boolean loaded = false;
        String soPath = d();
        try {
            // Returns false without trying a load when d() gave null or an empty string, and
            // returns true only after System.load accepted the path.
            if (TextUtils.isEmpty(soPath)) {
                return false;
            }
            System.load(soPath);
            loaded = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return loaded;
    }

    public static int h(Context ctx, String qua, String guid, String channel, String token,
            boolean isDebug) {
        SdkManager.setDebug(isDebug);
        return SdkManager.init(ctx, qua, guid, channel, token);
    }

    public static void i() {
        SdkManager.destroy();
    }
}
