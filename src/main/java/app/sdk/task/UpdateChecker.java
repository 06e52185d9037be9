/*
 * After BitmapListener.UPDATE_CHECK_DELAY, builds an UpdateTask from the SDK context, passes it to
 * f_2.w().g and then calls start. It logs instead when no context is set yet, and prints any
 * exception rather than rethrowing it.
 */
package app.sdk.task;

import com.tencent.qmsp.sdk.c.f_2;

import core.SdkManager;

import log.Logger;

import report.BitmapListener;

import update.UpdateTask;

public class UpdateChecker {

    public static void scheduleUpdateCheck() {
        f_2.w().o().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (SdkManager.getContext() != null) {
                        UpdateTask updateTask = new UpdateTask(SdkManager.getContext());
                        // The task is handed over before start is called, and that order is kept
                        // here.
                        f_2.w().g(updateTask);
                        updateTask.start();
                    } else {
                        Logger.log("qp.updTask", 2, "Context is null!");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, BitmapListener.UPDATE_CHECK_DELAY);
    }
}
