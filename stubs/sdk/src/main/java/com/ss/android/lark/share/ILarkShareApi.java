// Stand-in for the Lark (Feishu) share SDK (com.ss.android.lark.share) for local runs and tests.
package com.ss.android.lark.share;

import com.ss.android.lark.share.message.SendMessageToLark;

public interface ILarkShareApi {

    boolean isLarkAppInstalled();

    /** Whether the installed Lark is new enough for this share API. */
    boolean isLarkSupportAPI();

    /** Hands the request to Lark; true when Lark was opened with it. */
    boolean sendReq(SendMessageToLark.Req req);
}
