// Stand-in for Tencent X5 web view (com.tencent.smtt, TBS) for local runs and tests.
package com.tencent.smtt.sdk;

/** Told how a download and install of the X5 kernel goes. */
public interface TbsListener {

    /** Result codes of an install. */
    interface ErrorCode {
        int INSTALL_SUCCESS = 0;
    }

    void onDownloadFinish(int progress);

    void onInstallFinish(int progress);

    void onDownloadProgress(int progress);
}
