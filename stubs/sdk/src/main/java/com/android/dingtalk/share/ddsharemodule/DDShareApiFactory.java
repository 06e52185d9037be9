// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule) for local runs and tests.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes an API that behaves as if DingTalk were not installed (unless {@link #appInstalled} is
 * set) and keeps every request sent, newest last, in {@link #sentRequests}.
 */
public class DDShareApiFactory {
    public static final List<SendMessageToDD.Req> sentRequests = new CopyOnWriteArrayList<>();
    public static volatile boolean appInstalled = false;

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                return appInstalled;
            }

            @Override
            public boolean isDDSupportAPI() {
                return appInstalled;
            }

            @Override
            public boolean sendReq(SendMessageToDD.Req req) {
                sentRequests.add(req);
                return appInstalled;
            }
        };
    }
}
