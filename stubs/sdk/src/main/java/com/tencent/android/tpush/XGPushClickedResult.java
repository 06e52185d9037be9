// Stand-in for Tencent TPNS push (com.tencent.android.tpush) for local runs and tests.
package com.tencent.android.tpush;

/** A tapped (or otherwise acted on) push notification. */
public class XGPushClickedResult {
    private final String content;
    private final long actionType;

    public XGPushClickedResult(String content, long actionType) {
        this.content = content;
        this.actionType = actionType;
    }

    public String getContent() {
        return content;
    }

    /** Compared with {@link NotificationAction#getType()}. */
    public long getActionType() {
        return actionType;
    }
}
