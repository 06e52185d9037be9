// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule) for local runs and tests.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public interface IDDShareApi {

    boolean isDDAppInstalled();

    /** Whether the installed DingTalk is new enough for this share API. */
    boolean isDDSupportAPI();

    /** Hands the request to DingTalk; true when DingTalk was opened with it. */
    boolean sendReq(SendMessageToDD.Req req);
}
