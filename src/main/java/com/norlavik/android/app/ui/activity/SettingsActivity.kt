/*
 * Builds the settings screen, with rows for notification settings, about, the X5 browser core and
 * logout. The X5 row's description shows which browser core is in use, read from the application's
 * x5Ready flag. Tapping the row reports the status, or starts a TBS download and registers a
 * listener that updates the row once the install succeeds. Logout opens a LogoutDialogFragment,
 * which calls back into onLogoutConfirmed. onDestroy clears the TBS listener so no callback
 * reaches this screen after it is gone.
 */
package com.norlavik.android.app.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import com.norlavik.android.app.NorlavikApplication
import app.databinding.SettingsBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import app.ui.LoginTipHelper.showMessageWithIcon
import app.ui.dialog.LogoutDialogFragment
import app.util.DisplayUtils
import util.Logger
import app.util.forceLogin
import app.util.replaceFragment
import com.norlavik.androidapp.R

@Route(path = "/home/settings")
class SettingsActivity : BaseBusinessActivity<SettingsBinding>(),
    LogoutDialogFragment.LogoutListener {

    override fun createBinding() = SettingsBinding.inflate(layoutInflater)

    override val isGreyBackground: Boolean
        get() = true

    /**
     * x5Ready is read once here, so the description reflects the state when the screen is built.
     * After that, only the install listener changes it.
     */
    override fun initStateLayout() {
        super.initStateLayout()
        val app = applicationContext as NorlavikApplication
        binding.settingsNotification.setOnClickListener(this::onNotificationSettingsClick)
        binding.settingsAbout.setOnClickListener(this::onAboutClick)
        // Example: when x5Ready is false the row reads system_core_browser. When it is true it
        // reads x5core_browser.
        binding.settingsDownloadX5.description =
            resources.getString(
                if (app.x5Ready)
                    R.string.x5core_browser
                else
                    R.string.system_core_browser
            )
        // A lambda is used so the captured application instance can be passed along. The click
        // handler then checks x5Ready again at click time.
        binding.settingsDownloadX5.setOnClickListener { onTbsDownloadClick(app, it) }
        binding.settingsLogout.setOnClickListener(this::onLogoutClick)
    }

    private fun onNotificationSettingsClick(ignoredView: View) {
        ARouter.getInstance().build("/home/notificationsettings").navigation(this)
    }

    private fun onAboutClick(ignoredView: View) {
        ARouter.getInstance().build("/home/about").navigation(this)
    }

    /**
     * There are three outcomes: the core is already ready, a download is already running, or a new
     * download starts and a listener is registered.
     */
    private fun onTbsDownloadClick(app: NorlavikApplication, ignoredView: View) {
        if (app.x5Ready) {
            showMessageWithIcon(binding.messageLayout, R.drawable.ic_tip_info,
                R.string.x5_core_complete
            )
        } else {
            // Checking isDownloading stops a second tap from starting another download; the user
            // just gets a message instead.
            if (TbsDownloader.isDownloading()) {
                showMessageWithIcon(binding.messageLayout, R.drawable.ic_tip_info,
                    R.string.x5_core_downloading
                )
            } else if (!TbsDownloader.isDownloading()) {
                TbsDownloader.startDownload(this)
                showMessageWithIcon(binding.messageLayout, R.drawable.ic_tip_info,
                    R.string.x5_core_start_downloading
                )
                //监听TBS下载/安装进度
                QbSdk.setTbsListener(object : TbsListener {
                    override fun onDownloadFinish(p0: Int) {
                        Logger.i(TAG, "onDownloadFinish $p0")
                    }

                    override fun onInstallFinish(p0: Int) {
                        Logger.i(TAG, "onInstallFinish $p0")
                        // Only INSTALL_SUCCESS goes on to update the UI. Any other code is just
                        // logged.
                        if (p0 != TbsListener.ErrorCode.INSTALL_SUCCESS) return
                        // View changes must happen on the main thread. runOnMainThread wraps them
                        // so they run there whatever thread delivers the callback.
                        DisplayUtils.runOnMainThread {
                            showMessageWithIcon(
                                binding.messageLayout,
                                R.drawable.ic_tip_info,
                                R.string.x5_core_install_complete
                            )
                            // The description is set directly because x5Ready is not read again
                            // after the install.
                            binding.settingsDownloadX5.description =
                                resources.getString(
                                    R.string.x5core_browser
                                )

                        }
                    }

                    override fun onDownloadProgress(p0: Int) {
                        Logger.i(TAG, "onDownloadProgress $p0")
                    }
                })
            }
        }
    }

    private fun onLogoutClick(ignoredView: View) {
        this.replaceFragment("tag_logout_dialog", LogoutDialogFragment.newInstance())
    }

    /**
     * Called back by the logout dialog. forceLogin runs first, then finish removes this screen.
     */
    override fun onLogoutConfirmed() {
        this.forceLogin()
        finish()
    }

    override fun onDestroy() {
        // The listener is cleared before super.onDestroy so a late install callback cannot touch
        // this activity's views.
        QbSdk.setTbsListener(null)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "NorlavikApplication"
    }
}
