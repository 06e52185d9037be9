// Stand-in for Tencent TPNS push (com.tencent.android.tpush) for local runs and tests.
package com.tencent.android.tpush;

/** A pass-through (text) push message, not shown in the tray. */
public class XGPushTextMessage {
    private final String content;

    public XGPushTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
