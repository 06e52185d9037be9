// Stand-in for the Lark (Feishu) share SDK (com.ss.android.lark.share) for local runs and tests.
package com.ss.android.lark.share.message;

public class SendMessageToLark {

    /** A request to share one media message. */
    public static class Req {
        public LarkMediaMessage mMediaMessage;
    }
}
