/*
 * Serves as a routing screen with no UI of its own. On create it checks for a sticky
 * ClickNotificationEvent and, if one exists, marks the start as coming from a notification in
 * StartupInfo. Each resume sends the user to the main screen or the login screen depending on
 * UserCenter's login state, then finishes with no transition animation.
 */
package com.norlavik.android.app.ui.activity

import android.os.Bundle
import com.norlavik.android.app.base.ui.BaseActivity
import app.databinding.SplashBinding
import account.UserCenter
import com.alibaba.android.arouter.launcher.ARouter
import navigation.StartupInfo
import com.norlavik.android.app.provider.event.ClickNotificationEvent
import util.Logger
import org.greenrobot.eventbus.EventBus

class SplashActivity : BaseActivity<SplashBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStickyEvent only reads the sticky event and does not remove it, so it stays available
        // for later subscribers.
        if (EventBus.getDefault().getStickyEvent(ClickNotificationEvent::class.java) != null) {
            Logger.i(TAG, "ClickNotificationEvent found")
            StartupInfo.instance.startByNotification()
        }
    }

    override fun createBinding() = SplashBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        if (UserCenter.getInstanceLazy().isLoggedIn) {
            Logger.i(TAG, "onResume goto MainActivity")
            ARouter.getInstance().build("/home/main").navigation(this)
        } else {
            Logger.i(TAG, "onResume goto LoginActivity")
            ARouter.getInstance().build("/login/loginOrRegister").navigation(this)
        }
        // finish runs after navigation so back does not return here. The zero resource IDs turn
        // off the exit animation.
        finish()
        overridePendingTransition(0, 0)
    }

    override val isGreyBackground: Boolean
        get() = false

    /**
     * Opts out of the base class login requirement, since logged-out users must still reach the
     * routing in onResume.
     */
    override fun requiresLogin(): Boolean {
        return false
    }

    override fun needsFrameWrapper(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "SplashActivity"
    }
}
