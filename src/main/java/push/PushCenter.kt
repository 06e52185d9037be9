package push

import android.text.TextUtils
import com.norlavik.android.app.base.BaseApplication
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.tencent.android.tpush.XGPushRegisterResult
import util.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's push registration (TPNS): holds the device token that the push service handed out and
 * tells its listeners when registration succeeds.
 */
class PushCenter private constructor() {

    /** The device token of the last successful registration; empty while not registered. */
    @Volatile
    var pushToken: String = ""
        private set

    private val listeners = CopyOnWriteArrayList<Listener>()

    interface Listener {
        fun onRegisterSucceeded()
        fun onRegisterFailed()
    }

    open class ListenerAdapter : Listener {
        override fun onRegisterSucceeded() {}
        override fun onRegisterFailed() {}
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /** Vendor channels (the phone makers' push) are set up before registering. */
    fun configureVendorPush() {
        Logger.info(TAG, "configureVendorPush")
    }

    fun register() {
        val context = BaseApplication.getInstance()
        XGPushManager.registerPush(context, object : XGIOperateCallback {
            override fun onSuccess(data: Any?, flag: Int) {
                val token = data as? String ?: XGPushConfig.getToken(context)
                if (TextUtils.isEmpty(token)) {
                    Logger.info(TAG, "register: no token handed out")
                    listeners.forEach { it.onRegisterFailed() }
                    return
                }
                saveRegisterResult(XGPushRegisterResult(token))
            }

            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                Logger.info(TAG, "register failed: $errCode $msg")
                listeners.forEach { it.onRegisterFailed() }
            }
        })
    }

    /** Keeps the token of a successful registration and tells the listeners. */
    fun saveRegisterResult(result: XGPushRegisterResult) {
        pushToken = result.token ?: ""
        Logger.info(TAG, "saveRegisterResult $result")
        listeners.forEach { it.onRegisterSucceeded() }
    }

    fun unregister() {
        pushToken = ""
        XGPushManager.cancelAllNotifaction(BaseApplication.getInstance())
    }

    fun logout() {
        unregister()
    }

    companion object {
        private const val TAG = "PushCenter"

        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushCenter() }

        @get:JvmName("instanceValue")
        val instance: PushCenter
            get() = holder

        @JvmStatic
        fun getInstance(): PushCenter = holder

        @JvmStatic
        fun getLazyInstance(): PushCenter = holder
    }
}
