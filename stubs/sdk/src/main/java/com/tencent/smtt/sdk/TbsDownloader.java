// Stand-in for Tencent X5 web view (com.tencent.smtt, TBS) for local runs and tests.
package com.tencent.smtt.sdk;

import android.content.Context;

/** Download of the X5 kernel. There is nothing to download here, so none is ever running. */
public class TbsDownloader {

    public static boolean isDownloading() {
        return false;
    }

    public static void startDownload(Context context) {
    }
}
