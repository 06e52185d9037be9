/*
 * Builds paths for SDK files under an app-private directory from Context.getDir, named by the
 * AppConfig prefix joined with the text AppVersionHelper produces from cacheDirName. The data and
 * config paths append their own names to that directory with the platform separator, and since
 * both go through getCacheDir, each call also creates the directory if it is absent.
 */
package app.telemetry;

import java.io.File;

import app.config.AppConfig;
import app.sdk.SdkManager;
import app.util.AppVersionHelper;

/**
 * Local storage path helper for SDK data files.
 */
public class StoragePaths {

    public static final byte[] cacheDirName = {};
    public static final byte[] dataFileName = {};
    public static final byte[] configFileName = {};

    public static String getCacheDir() {
        // Mode 0 is Context.MODE_PRIVATE, so the directory is private to the app.
        File dir = SdkManager.getContext().getDir(AppConfig.cacheDirPrefix + AppVersionHelper.toText(cacheDirName), 0);
        return dir.toString();
    }

    public static String getDataFilePath() {
        return getCacheDir() + File.separator + AppVersionHelper.toText(dataFileName);
    }

    public static String getConfigFilePath() {
        return getCacheDir() + File.separator + AppVersionHelper.toText(configFileName);
    }
}
