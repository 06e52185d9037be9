// Stand-in for Tencent TPNS push (com.tencent.android.tpush) for local runs and tests.
package com.tencent.android.tpush;

/** What the user did with a push notification. */
public enum NotificationAction {
    clicked(0);

    private final long type;

    NotificationAction(long type) {
        this.type = type;
    }

    public long getType() {
        return type;
    }
}
