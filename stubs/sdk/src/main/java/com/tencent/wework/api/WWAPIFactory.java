// Stand-in for the WeCom (WeChat Work) share SDK (com.tencent.wework.api) for local runs and tests.
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.WWBaseMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes an API that behaves as if WeCom were not installed: nothing is opened, and every message
 * sent is kept, newest last, in {@link #sentMessages}.
 */
public class WWAPIFactory {
    public static final List<WWBaseMessage> sentMessages = new CopyOnWriteArrayList<>();

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return true;
            }

            @Override
            public boolean sendMessage(WWBaseMessage message) {
                sentMessages.add(message);
                return false;
            }
        };
    }
}
