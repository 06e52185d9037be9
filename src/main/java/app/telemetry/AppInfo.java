/*
 * Reads package metadata through the context held by SdkManager: APK file size, package name,
 * version name and a number packed from it, a digest of the first signing certificate, the
 * configured channel and whether the runtime architecture is 64-bit. Several methods catch their
 * exceptions and fall back to 0, null or an empty string, so callers get a default instead of an
 * error. getVersionCode builds on getVersionName, and DeviceReport and LogReporter put these
 * values into their reports.
 */
package app.telemetry;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;

import app.config.AppConfig;
import app.sdk.SdkManager;
import app.util.HexEncoder;

/**
 * Application metadata helper.
 */
public class AppInfo {

    /**
     * Returns the byte size of the APK at publicSourceDir, or 0 when the package check fails or
     * any lookup throws; the long length is narrowed to int, so only sizes below 2^31 bytes come
     * back unchanged.
     */
    public static int getApkSize() {
        try {
            PackageManager packageManager = SdkManager.getContext().getPackageManager();
            String packageName = packageManager.getPackageInfo(SdkManager.getContext().getPackageName(), 0).packageName;
            ApplicationInfo applicationInfo = SdkManager.getContext().getApplicationInfo();
            // The size is read only when the name PackageManager reports matches the one in
            // ApplicationInfo.
            if (applicationInfo.packageName.equals(packageName)) {
                String apkPath = applicationInfo.publicSourceDir;
                return Integer.valueOf((int) new File(apkPath).length());
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatColor(int colorValue) {
        int alpha = colorValue >> 24;
        int red = (colorValue & 0x00FF0000) >> 16;
        int green = (colorValue & 0x0000FF00) >> 8;
        return String.format("", alpha, red, green);
    }

    /**
     * Null or empty input returns an empty string without hashing; otherwise the digest of the
     * string's bytes in the default charset is hex-encoded, and any exception also yields an empty
     * string.
     */
    public static String hashString(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] data = digest.digest(raw.getBytes());
            return HexEncoder.toHex(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null rather than an empty name, both when the name is empty and when the context
     * lookup throws.
     */
    public static String getPackageNameOrNull() {
        try {
            String pkg = SdkManager.getContext().getPackageName();
            if (!TextUtils.isEmpty(pkg)) {
                return pkg;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getVersionName() {
        // The package manager is fetched outside the try, so a failure here propagates instead of
        // returning null.
        PackageManager packageManager = SdkManager.getContext().getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(SdkManager.getContext().getPackageName(), 0);
            if (TextUtils.isEmpty(packageInfo.versionName)) {
                return null;
            }
            // Every character other than a digit or dot is removed, so 2.4.1-beta becomes 2.4.1;
            // an empty name or a failed lookup gives null.
            return packageInfo.versionName.replaceAll("[^0-9.]", "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The Throwable catch means any failure reading AppConfig.channel, including one while loading
     * that class, leaves the initial empty string.
     */
    public static String getChannel() {
        String channel = "";
        try {
            channel = AppConfig.channel;
        } catch (Throwable ignored) {
        }
        return channel;
    }

    public static String getSignatureHash() {
        String hash = "";

        PackageManager packageManager = SdkManager.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(SdkManager.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = packageInfo.signatures;

        // Only the first entry of the signatures array is digested; an empty array returns the
        // initial empty hash.
        if (signatures.length <= 0) {
            return hash;
        }

        Signature signature = signatures[0];

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] digestBytes = messageDigest.digest(signature.toByteArray());
            hash = HexEncoder.toHex(digestBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Packs the numeric version parts into one int: two parts go to bits 16 and 8, three parts to
     * bits 24, 16 and 8. For 1.2.3 that is (1<<24)|(2<<16)|(3<<8) = 16909056; for 4.5 it is
     * (4<<16)|(5<<8) = 263424, so 1.2 and 1.2.0 give different codes. Each part must fit in 8 bits
     * or it spills into the next field; any other part count, a null name or a parse failure
     * leaves 0.
     */
    public static int getVersionCode() {
        String versionName = getVersionName();

        int versionCode = 0;
        try {
            String versionParts[] = versionName.split("\\.");

            if (versionParts.length == 2) {
                int mainVersion = Integer.parseInt(versionParts[0]);
                int subVersion = Integer.parseInt(versionParts[1]);
                int versionEncode = 0;
                versionEncode = versionEncode | (mainVersion << 16);
                versionEncode = versionEncode | (subVersion << 8);
                versionCode = versionEncode;
            } else if (versionParts.length == 3) {
                int mainVersion = Integer.parseInt(versionParts[0]);
                int subVersion = Integer.parseInt(versionParts[1]);
                int modifyVersion = Integer.parseInt(versionParts[2]);
                int versionEncode = 0;
                versionEncode = versionEncode | (mainVersion << 24);
                versionEncode = versionEncode | (subVersion << 16);
                versionEncode = versionEncode | (modifyVersion << 8);
                versionCode = versionEncode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Checks only whether the os.arch property contains 64, as in aarch64 or x86_64; a missing
     * property counts as not 64-bit.
     */
    public static boolean is64BitArch() {
        String arch = System.getProperty("os.arch");
        return arch != null && arch.contains("64");
    }
}
