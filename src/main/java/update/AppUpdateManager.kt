package update

import android.app.Application
import com.norlavik.android.app.base.model.UpdateInfo
import util.Logger
import java.lang.ref.WeakReference

/**
 * Checks for a newer app version while the app is in front and hands the result to the screen
 * that is registered (the one in front).
 */
object AppUpdateManager {
    private const val TAG = "AppUpdateManager"

    private var application: Application? = null
    private var callback: UpdateCheckCallback? = null
    private var bridge: WeakReference<ActivityBridge>? = null
    private var updateInfo: UpdateInfo? = null

    @Volatile
    private var enabled = false

    @Volatile
    private var loggedIn = false

    @Volatile
    private var needShowTip = false

    fun init(application: Application, callback: UpdateCheckCallback) {
        this.application = application
        this.callback = callback
    }

    /** The screen in front receives the update info, the last one known at once. */
    fun register(bridge: ActivityBridge) {
        this.bridge = WeakReference(bridge)
        updateInfo?.let { bridge.onUpdateInfoReceived(it) }
    }

    fun checkUpdate() {
        if (!enabled) return
        Logger.info(TAG, "checkUpdate")
        callback?.checkUpdate()
    }

    fun showUpdate(info: UpdateInfo) {
        updateInfo = info
        bridge?.get()?.onUpdateInfoReceived(info)
    }

    fun getUpdateInfo(): UpdateInfo? = updateInfo

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun stop() {
        enabled = false
    }

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    /** After a sign-in the next update check shows its tip again. */
    fun markNeedShowTip(needShowTip: Boolean) {
        this.needShowTip = needShowTip
    }

    /** True once after a sign-in (by code or password): that check's tip shows even if shown before. */
    fun takeShowTip(): Boolean = (loggedIn || needShowTip).also {
        loggedIn = false
        needShowTip = false
    }
}
