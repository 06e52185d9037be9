/*
 * Base for business screens that joins app updates, APK download and install, and workspace
 * switching. Each start registers the screen with AppUpdateManager, and each resume asks it to
 * check for updates. onUpdateChecked then opens the forced or the optional update dialog, and a
 * download ends in DownloadDialogFragment or in the view model's downloadFile. initData observes
 * the view model: a finished file goes to the install path, which on Android 8 to 10 may park it
 * in pendingApkFile and open the unknown-sources settings, resuming in onActivityResult. A
 * workspace event shows a confirm dialog, whose confirmation is posted on EventBus.
 */
package com.norlavik.android.app.provider.ui.activity

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import account.UserCenter
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.model.RemindType
import com.norlavik.android.app.base.model.UpdateInfo
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.provider.R
import app.datacenter.DataCenterHandler
import dialog.DownloadDialogFragment
import dialog.ForceUpdateDialogFragment
import dialog.SwitchWorkspaceDialogFragment
import dialog.UpdateDialog
import download.DownloadItem
import download.FileDownloadViewModel
import event.WorkspaceSwitchEvent
import event.WorkspaceSwitchRequest
import navigation.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import ui.base.IMessageListener
import update.ActivityBridge
import update.AppUpdateManager
import app.util.ApkInstaller
import app.util.DisplayUtils
import util.Logger
import app.util.ToastUtils
import app.util.appString
import util.removeFragment
import util.replaceFragment

abstract class BaseBusinessActivity<T : ViewBinding> : BaseActivity<T>(),
    ActivityBridge,
    UpdateDialog.UpdateDialogListener,
    ForceUpdateDialogFragment.ForceUpdateListener,
    SwitchWorkspaceDialogFragment.SwitchWorkspaceListener, IMessageListener {

    /**
     * Counts retries of failed dialog downloads. Reset to 0 on each update check result; once it
     * is above 3, the next failure ends the app.
     */
    private var downloadRetryCount: Int = 0

    /**
     * Subclasses return false to skip the update check in onResume.
     */
    open fun shouldCheckUpdate(): Boolean = true

    /** Shows a tip with its icon in the screen's message area, through the screen's onMessage. */
    fun showTip(iconRes: Int, messageRes: Int) = onMessage(iconRes, messageRes)

    /**
     * True on screens that need a signed-in user (all but the start and sign-in screens): only
     * there the optional update dialog shows and a workspace switch keeps the screen stack.
     */
    protected fun isRegistered(): Boolean = requiresLogin()
    /**
     * Scoped to this activity; its file and progress LiveData are observed in initData.
     */
    val downloadViewModel: FileDownloadViewModel by viewModels()

    //保存等待安装权限授权后的APK文件
    protected var pendingApkFile: File? = null
    /**
     * Passed back to installApkWithPermissionCheck when settings returns, so retryable installs
     * ask for permission again instead of going straight to installApkFile.
     */
    protected var pendingRetryable: Boolean = false

    /***
     * 根据下载状态自动决策是否要进行安装还是重试
     */
    protected fun handleDownloadState(activity: BaseBusinessActivity<*>, item: DownloadItem) {
        // A file means the download succeeded. Without a file, the failure is handled according to
        // whether the download showed progress.
        val downloadedFile = item.file
        if (downloadedFile != null) {
            activity.installApkWithPermissionCheck(downloadedFile, item.progressVisible)
        } else {
            if (item.progressVisible) {
                // Starting from 0, failures one to four each raise the count and reopen the
                // download dialog. The fifth sees 4 > 3, shows the error, drops the dialog and
                // exits the app 3000 ms later, which leaves the tip on screen first.
                if (activity.downloadRetryCount > 3) {
                    activity.onMessage(
                        R.drawable.ic_tip_error,
                        R.string.force_update_apk_download_failure
                    )
                    removeFragment(activity, FRAGMENT_TAG_DOWNLOAD)
                    DisplayUtils.postDelayed({
                        releaseApplicationState()
                    }, 3000)
                } else {
                    activity.downloadRetryCount++
                    activity.onUpdateRequested(item.url)
                }
            } else {
                // Downloads without visible progress only report a network error and are not
                // retried.
                activity.onMessage(
                    R.drawable.ic_tip_error,
                    R.string.loading_network_error
                )
            }
        }
    }

    /**
     * progress is a percent from 0 to 100. The fixed id 20000 makes each call replace the same
     * ongoing notification, and at 100 or more it is removed instead.
     */
    private fun showDownloadNotification(progress: Int) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = Notification.Builder(BaseApplication.getInstance())
            .setContentTitle(appString(R.string.new_message_title))
            .setContentText(appString(R.string.new_download_message))
            .setSmallIcon(R.drawable.logo_norlavik)
            .setProgress(
                100,
                progress,
                false
            )
            .setOngoing(true)

        // From Android 8 a notification needs a channel, so the channel is created first; creating
        // an existing channel id again keeps that channel.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createDownloadChannel(notificationManager)
            builder.setChannelId(DOWNLOAD_CHANNEL_ID)
            builder.build()
        } else {
            @Suppress("DEPRECATION")
            builder.build()
        }
        if (progress >= 100) {
            notificationManager.cancel(20000)
        } else {
            notificationManager.notify(20000, notification)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createDownloadChannel(notificationManager: NotificationManager) {
        val channel =
            NotificationChannel(
                DOWNLOAD_CHANNEL_ID,
                "download",
                NotificationManager.IMPORTANCE_HIGH
            )
        notificationManager.createNotificationChannel(channel)
    }

    /***
     * 根据Android版本进行安装
     */
    protected fun installApkFile(file: File) {
        // Only Android 8 to 10 check the per-app install permission here; on other versions the
        // install starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (packageManager.canRequestPackageInstalls()) {
                ApkInstaller.install(this, file)
            } else {
                onMessage(R.drawable.ic_tip_error, R.string.file_install_no_permission)
            }
        } else {
            ApkInstaller.install(this, file)
        }
        // Cleared in every outcome, including a missing permission, so a later onActivityResult
        // finds nothing pending.
        pendingApkFile = null
        pendingRetryable = false
    }

    /**
     * Shows a start tip and starts the download in the view model; unlike onUpdateRequested, no
     * download dialog is opened.
     */
    override fun onDownload(apkUrl: String) {
        onMessage(R.drawable.ic_tip_info, R.string.file_update_downloading_start)
        downloadViewModel.downloadFile(apkUrl, false)
    }

    override fun onUpdateChecked(updateInfo: UpdateInfo) {
        // Each check result restarts the retry budget for dialog downloads.
        downloadRetryCount = 0
        if (!updateInfo.hasNew) return
        when (updateInfo.remindType) {
            // A forced update is shown for every result with hasNew, with no login or shown-once
            // check.
            RemindType.force -> //强制更新必须立即显示
                replaceFragment(
                    this,
                    TAG_FORCE_UPDATE,
                    ForceUpdateDialogFragment.newInstance(
                        updateInfo.description,
                        updateInfo.apkUrl
                    )
                )
            // Needs a signed-in user on a screen that requires login. The dialog appears once per
            // process unless AppUpdateManager.takeShowTip() returns true, and because ||
            // short-circuits, takeShowTip is only called after the first showing.
            RemindType.normal -> //非强制更新如果已经有了则不需要显示
                if (UserCenter.getInstance()
                        .isLoggedIn() && isRegistered() && (!updateDialogShown || AppUpdateManager.takeShowTip())
                ) {
                    replaceFragment(
                        this,
                        TAG_DIALOG_UPDATE,
                        UpdateDialog.newInstance(
                            updateInfo.description,
                            updateInfo.apkUrl
                        )
                    )
                    updateDialogShown = true
                }
            else -> {
                //ignore
            }
        }
    }

    /**
     * Returning false rejects the switch: while DataCenterHandler.isReady() is true, a toast is
     * shown and nothing is posted.
     */
    override fun onSwitchConfirmed(workspaceId: String, link: String): Boolean {
        //如果正在进行站点切换，不重复进行切换
        if (DataCenterHandler.isReady()) {
            ToastUtils.showLongToast(R.string.current_workspace_loading_error)
            return false
        }
        //如果没有处于注册状态、清空Activity任务
        if (!isRegistered()) {
            BaseApplication.getInstance().finishActivitiesWithoutFlag()
        }
        // The switch itself is left to subscribers of WorkspaceSwitchRequest; true reports that
        // the request was posted.
        EventBus.getDefault().post(WorkspaceSwitchRequest(workspaceId, link))
        return true
    }

    override fun initData() {
        super.initData()
        // Both observers are bound to this activity's lifecycle, so they stop on destroy and
        // receive the latest value when active again.
        downloadViewModel.fileLiveData.observe(this) { item ->
            handleDownloadState(this, item)
        }
        downloadViewModel.progressLiveData.observe(this) { pair ->
            handleProgressUpdate(this, pair)
        }
    }

    /**
     * Only pairs whose first value is false reach the notification, with pair.second as the
     * percent.
     */
    private fun handleProgressUpdate(activity: BaseBusinessActivity<*>, pair: Pair<Boolean, Int>) {
        if (!pair.first) {
            activity.showDownloadNotification(pair.second)
        }
    }

    /**
     * Also reached from handleDownloadState for retries; each call places the dialog under the
     * same FRAGMENT_TAG_DOWNLOAD tag.
     */
    override fun onUpdateRequested(url: String) {
        val downloadFragment = DownloadDialogFragment.newInstance(url)
        replaceFragment(this, FRAGMENT_TAG_DOWNLOAD, downloadFragment)
    }

    override fun onCancel() {
        //清除挂起的跳转参数
        CommonNavigator.setPendingRouterInfo(null)
    }

    /**
     * Empty here, so showTip and every error tip in this class show nothing unless a subclass
     * overrides it.
     */
    override fun onMessage(iconRes: Int, textRes: Int) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; the install path queries the permission again instead.
        if (requestCode == REQUEST_CODE_INSTALL_PACKAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val apk = pendingApkFile
            if (apk != null) {
                // Retryable files go back through the permission check and may open settings
                // again. Others get one install attempt, which shows an error if the permission is
                // still missing.
                if (pendingRetryable) {
                    installApkWithPermissionCheck(apk, pendingRetryable)
                } else {
                    installApkFile(apk)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onStart has registered this screen with AppUpdateManager, since onStart
        // always precedes onResume.
        if (shouldCheckUpdate()) {
            AppUpdateManager.checkUpdate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onShowSwitchWorkspace(event: WorkspaceSwitchEvent) {
        // Every subscribed screen receives the event; only the one the application reports as
        // current shows the dialog, so it appears once.
        if (BaseApplication.getInstance().currentContextActivity == this) {
            val switchWorkspaceDialogFragment = SwitchWorkspaceDialogFragment.newInstance(
                event.workspaceName, event.workspaceId, event.link
            )
            replaceFragment(this, TAG_DIALOG_SWITCH_WORKSPACE, switchWorkspaceDialogFragment)
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.i(TAG, "onStart")
        AppUpdateManager.register(this)
    }

    /**
     * retryable comes from DownloadItem.progressVisible in handleDownloadState and is kept for the
     * return from settings.
     */
    protected fun installApkWithPermissionCheck(
        apkFile: File,
        retryable: Boolean
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        ) {
            if (packageManager.canRequestPackageInstalls()) {
                ApkInstaller.install(this, apkFile)
                pendingApkFile = null
                pendingRetryable = false
            } else {
                // 挂起安装并跳转系统设置
                pendingApkFile = apkFile
                pendingRetryable = retryable
                // The package: URI opens the unknown-sources setting for this app only.
                // REQUEST_CODE_INSTALL_PACKAGE routes the return to onActivityResult.
                val packageUri: Uri = Uri.parse("package:$packageName")
                val intent =
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivityForResult(intent, REQUEST_CODE_INSTALL_PACKAGE)
            }
        } else {
            ApkInstaller.install(this, apkFile)
            pendingApkFile = null
            pendingRetryable = false
        }
    }

    override val isEventBusEnabled: Boolean
        get() = true

    companion object {
        private const val TAG = "BaseBusinessActivity"
        private const val DOWNLOAD_CHANNEL_ID = "com.norlavik.android.app.download"
        private const val REQUEST_CODE_INSTALL_PACKAGE = 10012
        private const val FRAGMENT_TAG_DOWNLOAD = "arg_force_download_dialog"
        private const val TAG_FORCE_UPDATE = "tag_force_update"
        private const val TAG_DIALOG_UPDATE = "tag_dialog_update"
        private const val TAG_DIALOG_SWITCH_WORKSPACE = "tag_dialog_switch_workspace"

        //在所有页面间共享，常规更新弹窗只显示一次
        private var updateDialogShown: Boolean = false

        /***
         * 强制下载后如果超过次数就关闭整个应用
         */
        private fun releaseApplicationState() {
            // Called from handleDownloadState 3000 ms after the retry limit for dialog downloads
            // is passed.
            BaseApplication.getInstance().exitApp()
        }
    }

}
