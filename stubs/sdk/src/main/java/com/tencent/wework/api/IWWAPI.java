// Stand-in for the WeCom (WeChat Work) share SDK (com.tencent.wework.api) for local runs and tests.
package com.tencent.wework.api;

import com.tencent.wework.api.model.WWBaseMessage;

public interface IWWAPI {

    boolean registerApp(String schema);

    /** Hands the message to WeCom; true when WeCom was opened with it. */
    boolean sendMessage(WWBaseMessage message);
}
