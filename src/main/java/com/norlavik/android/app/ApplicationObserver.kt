/*
 * Reacts to the lifecycle events of whatever this observer is registered with, mostly by logging,
 * reporting usage and refreshing account-bound services. On start, a logged-in user gets fresh
 * account data, a new notification event, push registration and a socket check, plus a workspace
 * refresh at most once per five minutes. On resume an open event is reported and the session start
 * time is recorded; on stop a delayed badge update is scheduled, push may be unregistered and the
 * session length is reported. The duration relies on onResume running before onStop, since
 * startupTime is set in one and read and reset in the other.
 */
package com.norlavik.android.app

import account.UserCenter
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.badge.BadgeUpdater
import app.login.LoginApi
import app.util.CommonUtils
import util.Logger
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.provider.event.NotificationEvent
import com.norlavik.android.app.provider.workspace.SocketConnector
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import update.AppUpdateManager
import navigation.StartupInfo
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import push.PushCenter

@Keep
object ApplicationObserver : LifecycleObserver {

    private val TAG = javaClass.name

    /**
     * Uptime in milliseconds of the last workspace refresh; 0 means nothing has been recorded yet.
     */
    private var lastUpdateWorkspaceTime: Long = 0

    /**
     * 应用启动时间
     */
    private var startupTime = 0L


    /**
     * Registers for push only when the user has agreed, is logged in, has no push token yet and
     * has notifications enabled. Otherwise it returns without doing anything.
     */
    private fun registerPush() {
        val userCenter = UserCenter.getInstance()
        if (!userCenter.isUserAgreed) {
            Logger.info(TAG, "Lifecycle.Event.ON_START" + " bindPush userAgree" + " FALSE")
            return
        }

        if (!userCenter.isLoggedIn) {
            Logger.info(TAG, "Lifecycle.Event.ON_START" + " bindPush user login" + " FALSE")
            return
        }

        val pushCenter = PushCenter.getInstance()
        if (TextUtils.isEmpty(pushCenter.pushToken)) {
            if (CommonUtils.isNotificationEnabled()) {
                Logger.debug("PushCenter", "initTPNS startRegisterPush")
                pushCenter.register()
            }
        }
    }

    // 上报应用使用时长
    private fun reportUseDuration() {
        // 上报使用时长
        val duration = SystemClock.uptimeMillis() - startupTime
        try {
            val params = JSONObject()
            // Integer division truncates to whole seconds, so a 65,400 ms session is reported as
            // 65.
            params.put("duration", duration / 1000)
            params.put("type", EventType.duration)
            TrackerCenter.INSTANCE.trackInfo("use_app_duration", params)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        // Reset after each report so the next onResume starts a new measurement.
        startupTime = 0L
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Logger.info(TAG, "Lifecycle.Event.ON_CREATE")
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.info(TAG, "Lifecycle.Event.ON_DESTROY")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger.info(TAG, "Lifecycle.Event.ON_PAUSE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.info(TAG, "Lifecycle.Event.ON_RESUME")
        // The hot/cold flag is written by saveHotStartup in onStop and is reported here as "hot"
        // or "cold".
        val hotStartup = BaseApplication.getInstance().isHotStartup();
        // If both flags are set, notification wins over other. StartupInfo is cleared in onStop,
        // so a later resume with no new launch source reports "default".
        val startupSource = if (StartupInfo.isNotification) {
            "notification"
        } else if (StartupInfo.isOtherPull) {
            "other"
        } else {
            "default"
        }

        Logger.debug(TAG, "hotStartup = $hotStartup, from = $startupSource")

        //上报启动事件
        try {
            val params = JSONObject()
            params.put("open_type", if (hotStartup) "hot" else "cold")
            params.put("from", startupSource)
            params.put("type", EventType.other)
            TrackerCenter.INSTANCE.trackInfo("open_app", params)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        // 应用启动时间
        startupTime = SystemClock.uptimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Logger.info(TAG, "Lifecycle.Event.ON_START")
        val userCenter = UserCenter.getInstance()
        if (userCenter.isLoggedIn) {
            // 5分钟更新一次 workspace
            val now = SystemClock.uptimeMillis()
            // Refreshes only when more than 300,000 ms have passed and a time exists. With the
            // last refresh at 100,000 and now at 450,000, the gap is 350,000 and a refresh runs.
            // At 350,000 the gap is 250,000, so nothing runs and the stored time stays.
            if ((now - lastUpdateWorkspaceTime) > 5 * 60 * 1000 && lastUpdateWorkspaceTime > 0) {
                Logger.debug(TAG, "OnLifecycleEvent onStart WorkspaceCenter.updateWorkspaces")
                WorkspaceCenter.INSTANCE.updateWorkspaces()
                lastUpdateWorkspaceTime = SystemClock.uptimeMillis()
            } else if (lastUpdateWorkspaceTime == 0L) {
                // 首次启动只记录时间
                lastUpdateWorkspaceTime = now
            }

            LoginApi.fetchMe()
            userCenter.touchUserKey()
            // Drops any stale sticky NotificationEvent so subscribers are not handed an old one,
            // then posts a fresh non-sticky event.
            EventBus.getDefault().removeStickyEvent(NotificationEvent::class.java)
            EventBus.getDefault().post(NotificationEvent())
            registerPush()
            SocketConnector.checkAndStartSocketIO()
        }

        // 启用后台更新
        AppUpdateManager.setEnabled(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Logger.info(TAG, "Lifecycle.Event.ON_STOP")

        // 延迟更新应用角标
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main thread one second after stop. A negative count skips the update,
            // and a logged-out user's badge is forced to 0.
            val badgeUpdater = BadgeUpdater.getInstance()
            val badgeNumber = badgeUpdater.badgeCount
            Logger.debug(TAG, "badge number = $badgeNumber");
            if (badgeNumber >= 0) {
                if (UserCenter.getInstance().isLoggedIn) {
                    badgeUpdater.setBadgeCount(badgeNumber, true);
                } else {
                    badgeUpdater.setBadgeCount(0, true);
                }
            }
        }, 1000);

        //unregister push
        if (!CommonUtils.isNotificationEnabled() && UserCenter.getInstance().isUserAgreed) {
            // 注销通知推送service
            PushCenter.getInstance().unregister()
        }

        // Reported before StartupInfo is cleared, so the next onResume works from fresh launch
        // flags.
        reportUseDuration()
        BaseApplication.getInstance().saveHotStartup()
        StartupInfo.clear()

        // 停止后台更新任务
        AppUpdateManager.stop()
    }
}
