/*
 * Shows the about page: the version label, the logo, links that open the privacy policy and the
 * terms in the common web screen, and an update badge. When an update is available, the version
 * row also starts the APK download.
 */
package com.norlavik.android.app.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.base.model.RemindType
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.norlavik.androidapp.R
import app.databinding.AboutBinding
import logo.AboutLogoLoader
import app.ui.LoginTipHelper
import update.AppUpdateManager
import app.util.DeviceInfo
import util.hide
import util.show

@Route(path = "/home/about")
class AboutActivity : BaseBusinessActivity<AboutBinding>() {

    override fun createBinding(): AboutBinding {
        return AboutBinding.inflate(layoutInflater)
    }

    /**
     * Used below to confirm that a download has started.
     */
    override fun onMessage(iconRes: Int, textRes: Int) {
        LoginTipHelper.showMessageWithIcon(binding.messageLayout, iconRes, textRes)
    }

    override fun initStateLayout() {
        super.initStateLayout()
        binding.aboutPrivacyPolicy.setOnClickListener {
            ARouter.getInstance().build("/common/web")
                .withString("arg_url", "https://company.example/r/privacy")
                .navigation(this)
        }
        binding.aboutUserService.setOnClickListener {
            ARouter.getInstance().build("/common/web")
                .withString("arg_url", "https://company.example/r/terms")
                .navigation(this)
        }
        val versionInfo = DeviceInfo.getVersionInfo()
        // A version pair of ("12", "1.2.0") is shown as "V1.2.0(12)".
        binding.versionText.text =
            "V" + versionInfo.second + "(" + versionInfo.first + ")"
        AboutLogoLoader.load(this, binding.aboutLogo)
        val info = AppUpdateManager.getUpdateInfo()
        // The badge and the download click are set up only when update info exists, reports a new
        // version and its remind type is exactly noremaind. In every other case the badge is
        // hidden and the version row gets no click listener here.
        if (info == null || !info.hasNew || info.remindType != RemindType.noremaind) {
            hide(binding.updateBadge)
            return
        }
        show(binding.updateBadge)
        binding.aboutVersion.setOnClickListener {
            onMessage(
                R.drawable.ic_tip_info,
                R.string.file_update_downloading_start
            )
            downloadViewModel.downloadFile(info.apkUrl, false)
        }
    }

    override val isGreyBackground = true

}
