// Stand-in for Tencent TPNS push (com.tencent.android.tpush) for local runs and tests.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's push receiver. No push channel delivers broadcasts here, so onReceive does
 * nothing; a test calls the callbacks directly.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String result);

    public abstract void onDeleteTagResult(Context context, int errorCode, String result);

    public abstract void onQueryTagsResult(Context context, int errorCode, String result, String extra);

    public abstract void onSetAccountResult(Context context, int errorCode, String result);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String result);

    public abstract void onSetAttributeResult(Context context, int errorCode, String result);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String result);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);
}
