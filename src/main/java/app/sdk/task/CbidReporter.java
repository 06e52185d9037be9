/*
 * Posts one task delayed by BitmapListener.CBID_REPORT_DELAY that sends a CbidRequest with the SDK
 * context. It logs instead when no context is set, and prints any exception rather than letting it
 * escape the task.
 */
package app.sdk.task;

import com.tencent.qmsp.sdk.c.f_2;

import core.SdkManager;

import log.Logger;

import report.BitmapListener;
import report.CbidRequest;

public class CbidReporter {

    public static void scheduleCbidReport() {
        f_2.w().o().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The context is checked when the task runs, not when it is scheduled, so a
                    // context set during the delay is still used.
                    if (SdkManager.getContext() != null) {
                        CbidRequest.send(SdkManager.getContext());
                    } else {
                        Logger.log("qmsp.cbid", 2, "Context is null!");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, BitmapListener.CBID_REPORT_DELAY);
    }
}
