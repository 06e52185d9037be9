// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule) for local runs and tests.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendMessageToDD {

    /** A request to share one media message. */
    public static class Req {
        public DDMediaMessage mMediaMessage;
    }
}
