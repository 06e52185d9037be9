// Stand-in for the Lark (Feishu) share SDK (com.ss.android.lark.share) for local runs and tests.
package com.ss.android.lark.share;

import android.content.Context;

import com.ss.android.lark.share.message.SendMessageToLark;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes an API that behaves as if Lark were not installed (unless {@link #appInstalled} is set)
 * and keeps every request sent, newest last, in {@link #sentRequests}.
 */
public class LarkShareApiFactory {
    public static final List<SendMessageToLark.Req> sentRequests = new CopyOnWriteArrayList<>();
    public static volatile boolean appInstalled = false;

    public static ILarkShareApi createLarkShareApi(Context context) {
        return new ILarkShareApi() {
            @Override
            public boolean isLarkAppInstalled() {
                return appInstalled;
            }

            @Override
            public boolean isLarkSupportAPI() {
                return appInstalled;
            }

            @Override
            public boolean sendReq(SendMessageToLark.Req req) {
                sentRequests.add(req);
                return appInstalled;
            }
        };
    }
}
