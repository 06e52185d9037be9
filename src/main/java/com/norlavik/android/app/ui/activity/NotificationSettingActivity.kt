/*
 * Shows whether notifications are enabled for the app and, when they are not, lets the row open
 * the system notification settings. The row text and arrow are refreshed in onResume, so the state
 * is read again after returning from the system settings.
 */
package com.norlavik.android.app.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.norlavik.androidapp.R
import app.databinding.NotificationSettingBinding
import app.util.CommonUtils
import util.Logger

@Route(path = "/home/notificationsettings")
class NotificationSettingActivity: BaseBusinessActivity<NotificationSettingBinding>() {
    companion object {
        private const val TAG = "NotificationSettingActivity"
    }

    override fun createBinding(): NotificationSettingBinding {
        return NotificationSettingBinding.inflate(layoutInflater)
    }

    override fun initStateLayout() {
        super.initStateLayout()
        // Clicks do nothing while notifications are enabled; onResume hides the arrow in that
        // case.
        binding.notificationSettings.setOnClickListener {
            if (!CommonUtils.isNotificationEnabled()) {
                openNotificationSettings()
            }
        }
    }

    override val isGreyBackground = true


    override fun onResume() {
        super.onResume()
        if (CommonUtils.isNotificationEnabled()) {
            binding.notificationSettings.description = resources.getString(R.string.notification_enbled)
            binding.notificationSettings.hideArrow()
        } else {
            binding.notificationSettings.description = resources.getString(R.string.notification_disabled)
            binding.notificationSettings.showArrow()
        }
    }

    /**
     * Both branches use the app notification settings action and differ only in their extras: API
     * 26 and above use the android.provider extra keys, older versions the app_package and app_uid
     * keys. If starting fails, for example because no activity handles the intent, the app details
     * page for this package is tried instead. A second failure is only logged, so the click then
     * has no visible effect.
     */
    private fun openNotificationSettings() {
        try {
            val settingsIntent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                settingsIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", this.packageName)
                settingsIntent.putExtra("android.provider.extra.CHANNEL_ID", this.applicationInfo.uid)
            } else {
                settingsIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                settingsIntent.putExtra("app_package", this.packageName)
                settingsIntent.putExtra("app_uid", this.applicationInfo.uid)
            }
            startActivity(settingsIntent)
        }catch (e: Exception){
            Logger.d(TAG, e)
            // fall back to the app details page
            val detailsIntent = Intent()
            try {
                detailsIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                detailsIntent.data = Uri.fromParts("package", this.packageName, null)
                startActivity(detailsIntent)
            } catch (detailsException: Exception) {
                Logger.d(TAG, detailsException)
            }
        }

    }
}
