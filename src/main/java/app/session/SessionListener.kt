/*
 * Reacts to account events: logout stops the socket, clears the workspace cache and unbinds push
 * for the current workspace. Login registers push, links tracking, starts the socket and fetches
 * the profile. Privacy agreement is broadcast on EventBus.
 */
package app.session

import android.text.TextUtils
import account.UserCenter
import app.datacenter.DataCenterHandler
import app.login.LoginApi
import app.notification.PushApi
import app.util.Logger
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.provider.event.UserPrivacyAgreeEvent
import com.norlavik.android.app.provider.workspace.SocketConnector
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import org.greenrobot.eventbus.EventBus
import push.PushCenter

class SessionListener : UserCenter.UserListener {

    override fun onLogout() {
        SocketConnector.stop()
        //清除缓存
        DataCenterHandler.clearWorkspaceCache()

        PushApi.unbindAccount(WorkspaceCenter.INSTANCE.curWorkspaceId)
    }

    override fun onLogin() {
        if (UserCenter.instance.isLoggedIn) {
            // Push registers only when the user is logged in and no token exists yet, so a
            // repeated login does not register again.
            if (TextUtils.isEmpty(PushCenter.instance.pushToken)) {
                Logger.debug("PushCenter", "onLogin startRegisterPush")
                PushCenter.instance.register()
            }
        }
        if (UserCenter.instance.isLoggedIn) {
            TrackerCenter.INSTANCE.relateUserInfo()
            SocketConnector.checkAndStartSocketIO()
            LoginApi.fetchMe()
        }
    }

    override fun onAgreed() {
        EventBus.getDefault().post(UserPrivacyAgreeEvent())
    }

}
