/*
 * Starts the app's main process: in onCreate it sets up DNS resolution, tracking, crash reporting,
 * the saved user session, routing, badges, network watching and update checks. Push and the X5 web
 * core start only after the user has agreed to the privacy terms, either at launch or later
 * through a UserPrivacyAgreeEvent on EventBus. The nested listener classes carry the runtime
 * reactions: login state decides whether the socket reconnects on network changes and whether a
 * push registration posts an account bind, and the launcher badge follows the current workspace.
 * Cache trimming runs on the shared executor and deletes the oldest files first by last-modified
 * time, and the update check runs after a random delay and shows its result on the main thread.
 */
package com.norlavik.android.app

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import update.AppUpdateManager
import update.UpdateCheckCallback
import app.badge.BadgeManager
import app.badge.BadgeUpdater
import event.AccountBindEvent
import app.jsengine.JsRowEngine
import com.alibaba.android.arouter.launcher.ARouter
import app.session.SessionListener
import app.update.UpdateApi
import app.util.DeviceInfo
import util.Logger
import account.UserCenter
import push.PushCenter
import com.tencent.msdk.dns.DnsConfig
import com.tencent.msdk.dns.MSDKDnsResolver
import com.tencent.android.tpush.XGPushConfig
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import com.tencent.smtt.sdk.WebView
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.model.UpdateInfo
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.graphql.type.RemindType
import com.norlavik.android.app.provider.event.UserPrivacyAgreeEvent
import com.norlavik.android.app.provider.eventcenter.NetStatusReceiver
import com.norlavik.android.app.provider.workspace.SocketConnector
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.comparisons.compareValues
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NorlavikApplication : BaseApplication() {
    companion object {

        /**
         * Runs on the BaseApplication executor thread, never on the main thread. The engine is
         * prepared first, and each trim has its own try block, so an exception in trimCacheDir is
         * logged and trimFrameCache still runs.
         */
        private fun trimCachesInBackground(application: NorlavikApplication) {
            JsRowEngine.getInstance().ensureEngine(application)
            try {
                application.trimCacheDir()
            } catch (e: Exception) {
                Logger.error("NorlavikApplication", e)
            }

            try {
                application.trimFrameCache()
            } catch (e: Exception) {
                Logger.error("NorlavikApplication", e)
            }
        }
    }

    /**
     * Kept as fields so the same listener instances are the ones handed to UserCenter and
     * PushCenter.
     */
    val loginListener = SessionListener()
    val pushListener = PushRegisterListener()
    /**
     * Assigned in initBadgeListener, so reading it before onCreate has reached that call throws.
     */
    lateinit var badgeListener: BadgeManager.BadgeListener
    fun initTpns() {
        // Configures the HTTPDNS resolver despite the method name: AES over HTTP, a 1000 ms lookup
        // timeout, a persistent cache and one domain resolved ahead of use.
        val config = DnsConfig.Builder()
            .appId("YOUR_HTTPDNS_APP_ID")
            .dnsId("YOUR_DNS_ID")
            .dnsKey("YOUR_DNS_KEY")
            .dnsIp("119.29.29.99")
            .aesHttp()
            .token("YOUR_DNS_TOKEN")
            .logLevel(2)
            .preLookupDomains("api-gateway.example")
            .timeoutMills(1000)
            .enablePersistentCache(true)
            .build()
        MSDKDnsResolver.getInstance().init(this, config)
    }

    fun initTracker() {
        TrackerCenter.INSTANCE.init(this)
    }

    fun registerNetReceiver() {
        val rec = NetStatusReceiver()
        val filter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        // The listener is attached after registration; any broadcast that arrives before
        // setNetStatusListener runs has no listener to reach.
        registerReceiver(rec, filter)
        rec.setNetStatusListener(NetStatusListener())
        SocketConnector.release()
    }

    fun initPush() {
        // Adding pushListener here is what lets PushRegisterListener react to registration
        // results, and this only happens after privacy consent.
        PushCenter.instance.configureVendorPush()
        PushCenter.instance.addListener(pushListener)
        XGPushConfig.enablePullUpOtherApp(this, false)
    }

    @Volatile
    var x5Ready: Boolean = false
    fun initX5Core() {
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        // The TBS settings map is passed before initX5Environment starts the core, so the loader
        // options apply to that start.
        QbSdk.initTbsSettings(map)
        Logger.info("NorlavikApplication", "NorlavikApplication startDownload X5Core")
        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                Logger.info("NorlavikApplication", "onCoreInitFinished")
            }

            override fun onViewInitFinished(isX5: Boolean) {
                Logger.info("NorlavikApplication", "onViewInitFinished isX5 = $isX5")
                x5Ready = isX5
            }
        })
        // Allows the X5 core download over mobile data, not only Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.setTbsListener(TbsDownloadListener())
    }

    fun initLoginListener() {
        UserCenter.instance.loadUser()
        UserCenter.instance.addListener(loginListener)
    }

    override fun onCreate() {
        super.onCreate()
        // Only the main process runs this setup, so other processes of the app skip every SDK init
        // below.
        if (isMainProcess) {
            initTpns()
            initTracker()
            // Runs after initTracker because it reads TrackerCenter's deviceId for the crash
            // report strategy.
            initBugly()
            initLoginListener()
            initSdk()
            // Consent already given at launch starts push and X5 here. Otherwise they wait for
            // onUserAgree, which needs the EventBus registration further down.
            if (UserCenter.instance.isUserAgreed) {
                Logger.info("NorlavikApplication", "onCreate userAgree initTPNS and initTbs")
                initPush()
                initX5Core()
            }
            initBadgeListener()
            runBackgroundInit()
            ProcessLifecycleOwner.get().getLifecycle().addObserver(ApplicationObserver)
            Logger.info("NorlavikApplication", "OnCreate")
            EventBus.getDefault().register(this)
            ShareCenter.initWeChatAndWeWork(this)
            registerNetReceiver()
            AppUpdateManager.init(this, UpdateCheckTask())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAgree(event: UserPrivacyAgreeEvent) {
        Logger.info("PushCenter", "onUserAgree initTPNS and initTbs")
        EventBus.getDefault().removeStickyEvent(UserPrivacyAgreeEvent::class.java)
        initPush()
        initX5Core()
    }

    // Deletes the oldest cache files until the cache directory is below 200 MB.
    fun trimCacheDir() {
        // Only plain files directly in cacheDir count toward the size; subdirectories are neither
        // measured nor deleted.
        val dir = BaseApplication.getInstance().cacheDir
        val list = dir.listFiles() ?: return
        if (list.isEmpty()) return
        val fileList = mutableListOf<File>()
        list.forEach { file ->
            if (file.isFile) {
                fileList.add(file)
            }
        }

        if (fileList.size > 1) {
            // Ascending lastModified order puts the oldest file first, so the loop below deletes
            // oldest first.
            fileList.sortWith(CacheFileTimeComparator())
        }

        var dirSize = 0L
        fileList.forEach {
            dirSize += it.length()
        }

        // The limit is 200 shl 20 = 209,715,200 bytes. For example, with 230 MB of files whose
        // oldest two are 20 MB and 15 MB, deleting the first leaves 210 MB, which is still not
        // below the limit, and deleting the second leaves 195 MB and stops the loop.
        if (dirSize > 200 shl 20) {
            for (file in fileList) {
                Logger.info("NorlavikApplication", "lastModified = ${file.lastModified()}")
                val length = file.length()
                file.delete()
                Logger.info("NorlavikApplication", "delete file = $file")
                dirSize -= length
                if (dirSize < 200 shl 20) {
                    break
                }
            }
        }
    }

    // Deletes the oldest frame files until fewer than 80 remain.
    fun trimFrameCache() {
        // Does nothing when the frames directory under cacheDir is absent.
        val frameCacheDir = File(BaseApplication.getInstance().cacheDir, "frames")
        if (!frameCacheDir.exists()) return
        val list = frameCacheDir.listFiles()
        val fileList = mutableListOf<File>()
        list.forEach { file ->
            fileList.add(file)
        }

        if (fileList.size > 1) {
            fileList.sortWith(FrameFileTimeComparator())
        }

        // Counts every entry in the directory, not only files. Nothing is deleted at 80 or fewer,
        // and above 80 deletion stops at 79. For example, 83 entries lose the 4 oldest.
        var count = list.size

        if (count > 80) {
            for (file in fileList) {
                Logger.info("NorlavikApplication", "lastModified = ${file.lastModified()}")
                file.delete()
                Logger.info("NorlavikApplication", "delete file = $file")
                count--
                if (count < 80) {
                    break
                }
            }
        }
    }

    fun initSdk() {
        ARouter.init(this)
    }

    fun initBadgeListener() {
        badgeListener = BadgeCountListener()
        val manager = BadgeManager.getInstance()
        manager.addListener(badgeListener)
    }

    fun initBugly() {
        // The version set on the strategy is the second element of the pair returned by
        // DeviceInfo.getVersionInfo.
        val deviceId = TrackerCenter.INSTANCE.deviceId
        val strategy = CrashReport.UserStrategy(this)
        strategy.setDeviceID(deviceId)
        strategy.setDeviceModel(DeviceInfo.getModel())
        strategy.setAppChannel(DeviceInfo.getChannel())
        strategy.setAppPackageName(packageName)
        strategy.setAppVersion(DeviceInfo.getVersionInfo().second)
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            // Each crash report gets the X5 web core's own crash message under the key
            // x5crashInfo.
            override fun onCrashHandleStart(crashType: Int, errorType: String?, errorMessage: String?, errorStack: String?): Map<String, String> {
                val map = mutableMapOf<String, String>()
                val x5CrashInfo = WebView.getCrashExtraMessage(this@NorlavikApplication)
                map.put("x5crashInfo", x5CrashInfo)
                return map
            }

            override fun onCrashHandleStart2GetExtraDatas(crashType: Int, errorType: String?, errorMessage: String?, errorStack: String?): ByteArray? {
                // Every crash attaches the same fixed UTF-8 bytes as extra data, or none if
                // encoding throws.
                return try {
                    "Extra data.".toByteArray(charset("UTF-8"))
                } catch (e: Exception) {
                    null
                }
            }
        })
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, strategy)
    }

    fun runBackgroundInit() {
        // Moves engine preparation and cache trimming off the main thread during startup.
        BaseApplication.getExecutor().execute {
            trimCachesInBackground(this)
        }
    }

    /**
     * Handed to AppUpdateManager.init; the check itself is fire-and-forget on GlobalScope, so it
     * is not tied to any screen's lifecycle.
     */
    class UpdateCheckTask : UpdateCheckCallback {
        override fun checkUpdate() {
            // A random delay of 1-5 seconds before asking for the latest app version.
            val delayMillis = Random(System.currentTimeMillis()).nextInt(1000, 5000)
            GlobalScope.launch(Dispatchers.Default) {
                delay(delayMillis.toLong())
                Logger.info("NorlavikApplication", "startRequest delay = $delayMillis")
                val result = UpdateApi.fetchLatestVersion()
                // A failed request or missing data ends the check silently, with no retry.
                if (result.isSuccess && result.data != null) {
                    val info = result.data!!
                    Logger.info("NorlavikApplication", info.toString())
                    val updateInfo = UpdateInfo()
                    updateInfo.hasNew = info.hasNew
                    // Any server remind type outside FORCE, NOREMIND and NORMAL becomes unknown,
                    // and unknown blocks the dialog below.
                    val remindType = when (info.remindType) {
                        RemindType.FORCE -> com.norlavik.android.app.base.model.RemindType.force
                        RemindType.NOREMIND -> com.norlavik.android.app.base.model.RemindType.noremaind
                        RemindType.NORMAL -> com.norlavik.android.app.base.model.RemindType.normal
                        else -> com.norlavik.android.app.base.model.RemindType.unknown
                    }
                    updateInfo.remindType = remindType
                    updateInfo.description = info.description ?: ""
                    updateInfo.apkUrl = info.apkUrl ?: ""
                    // The dialog is shown only with a non-empty apkUrl and a known remind type.
                    // NOREMIND still reaches AppUpdateManager.showUpdate, as noremaind. The switch
                    // to Dispatchers.Main is needed because showUpdate is reached from a
                    // Default-dispatcher coroutine.
                    if (!TextUtils.isEmpty(updateInfo.apkUrl) &&
                        updateInfo.remindType != com.norlavik.android.app.base.model.RemindType.unknown
                    ) {
                        withContext(Dispatchers.Main) {
                            AppUpdateManager.showUpdate(updateInfo)
                        }
                    }
                }
            }
        }
    }

    class BadgeCountListener : BadgeManager.BadgeListener {
        override fun onBadgeChanged(countMap: Map<String, Int>) {
            // Reads only the current workspace's entry. For example, with {"w1": 3} the badge is 3
            // while w1 is current and 0 for any other workspace. A missing or non-positive count
            // sets 0.
            val count = countMap.get(WorkspaceCenter.INSTANCE.getCurWorkspaceId()) ?: 0
            if (count > 0) {
                BadgeUpdater.getInstance().setBadgeCount(count)
            } else {
                BadgeUpdater.getInstance().setBadgeCount(0)
            }
        }
    }

    class NetStatusListener : NetStatusReceiver.NetworkStatusListener {
        override fun onStatusChanged(status: Int) {
            // Any status other than NONE counts as connected, but only a logged-in user triggers a
            // socket reconnect. On disconnect the socket is stopped only when no user is logged
            // in.
            if (status != NetStatusReceiver.NONE) {
                Logger.info("NorlavikApplication", "network available")
                if (UserCenter.instance.isLoggedIn()) {
                    Logger.info("NorlavikApplication", "try to reconnect to socket.io")
                    SocketConnector.checkAndStartSocketIO()
                }
            } else {
                if (!UserCenter.instance.isLoggedIn()) {
                    SocketConnector.stop()
                }
                Logger.info("NorlavikApplication", "network disconnected")
            }
        }
    }

    class CacheFileTimeComparator : Comparator<File> {
        override fun compare(lhs: File, rhs: File): Int {
            // compareValues on the Long timestamps sorts ascending, so older files come first.
            return compareValues(lhs.lastModified(), rhs.lastModified())
        }
    }

    class FrameFileTimeComparator : Comparator<File> {
        override fun compare(lhs: File, rhs: File): Int {
            return compareValues(lhs.lastModified(), rhs.lastModified())
        }
    }

    class PushRegisterListener : PushCenter.ListenerAdapter() {
        /**
         * Posts AccountBindEvent only when a user is logged in and a non-empty push token exists;
         * otherwise a successful registration does nothing more here.
         */
        override fun onRegisterSucceeded() {
            Logger.info("PushCenter", "onRegisterSuccess bindPush")
            if (UserCenter.instance.isLoggedIn()) {
                if (!TextUtils.isEmpty(PushCenter.instance.pushToken)) {
                    Logger.info("PushCenter", "onLogin bindAccount")
                    EventBus.getDefault().post(AccountBindEvent())
                }
            }
        }
    }

    /**
     * Only logs X5 download and install progress; it does not change x5Ready.
     */
    class TbsDownloadListener : TbsListener {
        override fun onDownloadProgress(progress: Int) {
            Logger.info("NorlavikApplication", "onDownloadProgress $progress")
        }

        override fun onInstallFinish(progress: Int) {
            Logger.info("NorlavikApplication", "onInstallFinish $progress")
        }

        override fun onDownloadFinish(progress: Int) {
            Logger.info("NorlavikApplication", "onDownloadFinish $progress")
        }
    }
}
