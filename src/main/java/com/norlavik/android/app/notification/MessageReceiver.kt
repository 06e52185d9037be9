/*
 * Receives callbacks from the Tencent XG push SDK. Clicked and shown notifications are relayed to
 * the app as sticky EventBus events, so subscribers that register later still get them.
 * Notifications, clicks and text messages each resync the app badge through BadgeManager. On a
 * successful registration the result is stored in PushCenter. Tag, attribute and account callbacks
 * are no-ops.
 */
package com.norlavik.android.app.notification

import android.content.Context
import app.badge.BadgeManager
import util.Logger
import com.tencent.android.tpush.NotificationAction
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage
import com.norlavik.android.app.provider.event.ClickNotificationEvent
import com.norlavik.android.app.provider.event.NotificationEvent
import org.greenrobot.eventbus.EventBus
import push.PushCenter

/**
 * Every overridden callback accepts nullable arguments; the non-empty ones return early or do
 * nothing when the payload they read is null.
 */
class MessageReceiver : XGPushBaseReceiver() {
    override fun onDeleteTagResult(
        context: Context?,
        errorCode: Int,
        result: String?
    ) {

    }

    override fun onSetAttributeResult(context: Context?, errorCode: Int, result: String?) {

    }

    override fun onNotificationClickedResult(
        context: Context?,
        message: XGPushClickedResult?
    ) {
        message?.apply {
            Logger.debug(TAG, "onNotificationClickedResult $content")
            // Only an action of the clicked type posts the events; any other action type only
            // resyncs the badge.
            if (actionType == NotificationAction.clicked.type) {
                Logger.debug(TAG, "onNotificationClickedResult type = click $content")
                // Each sticky event is removed before being posted again, so at most one instance
                // of each class is held for later subscribers.
                EventBus.getDefault().removeStickyEvent(NotificationEvent::class.java)
                EventBus.getDefault().postSticky(NotificationEvent())
                EventBus.getDefault().removeStickyEvent(ClickNotificationEvent::class.java)
                EventBus.getDefault().postSticky(ClickNotificationEvent())
            }
            BadgeManager.getInstance().syncBadge()
        }
    }

    override fun onQueryTagsResult(
        context: Context?,
        errorCode: Int,
        result: String?,
        extra: String?
    ) {
    }

    override fun onSetTagResult(context: Context?, errorCode: Int, result: String?) {
    }

    override fun onDeleteAccountResult(context: Context?, errorCode: Int, result: String?) {
    }

    override fun onNotificationShowedResult(
        context: Context?,
        result: XGPushShowedResult?
    ) {
        result?.let {
            Logger.debug(TAG, "onNotificationShowedResult ${it.content}")
            EventBus.getDefault().removeStickyEvent(NotificationEvent::class.java)
            EventBus.getDefault().postSticky(NotificationEvent())
            // The badge manager is paused before the sync, the same order used for text messages.
            BadgeManager.getInstance().pause()
            BadgeManager.getInstance().syncBadge()
        }
    }

    override fun onUnregisterResult(context: Context?, errorCode: Int) {
        context ?: return
        // Logs the outcome: a fixed text when errorCode is 0, otherwise a text followed by the
        // error code.
        Logger.debug(TAG, if (errorCode == 0) "反注册成功" else "反注册失败$errorCode")
    }

    override fun onSetAccountResult(context: Context?, errorCode: Int, result: String?) {
    }

    override fun onRegisterResult(
        context: Context?,
        errorCode: Int,
        result: XGPushRegisterResult?
    ) {
        if (context == null || result == null) {
            return
        }
        // Only errorCode 0 counts as success; then the token is read for the log and the result is
        // saved to PushCenter. On failure nothing is saved, and the result and the code are
        // logged.
        val text = if (errorCode == 0) {
            val token: String = XGPushConfig.getToken(context.applicationContext)
            PushCenter.getLazyInstance().saveRegisterResult(result)
            "注册成功，token：" + token
        } else {
            result.toString() + "注册失败，错误码：" + errorCode
        }
        Logger.debug(TAG, text)
    }

    override fun onTextMessage(context: Context?, message: XGPushTextMessage?) {
        // Text messages are only logged and trigger a badge resync; no EventBus event is posted
        // for them.
        message?.apply {
            Logger.debug(TAG, "onTextMessage $content")
            BadgeManager.getInstance().pause()
            BadgeManager.getInstance().syncBadge()
        }
    }

    override fun onDeleteAttributeResult(context: Context?, errorCode: Int, result: String?) {

    }

    companion object {
        private const val TAG = "MessageReceiver"
    }
}
