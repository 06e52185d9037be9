/*
 * Posts one task with no delay that calls f_2.w().k().m(false), printing any exception instead of
 * letting it escape the task.
 */
package app.sdk.task;

import com.tencent.qmsp.sdk.c.f_2;

public class SdkStatusRefresher {

    public static void scheduleRefresh() {
        f_2.w().o().post(new Runnable() {
            @Override
            public void run() {
                try {
                    f_2.w().k().m(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
