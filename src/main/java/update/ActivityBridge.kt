package update

import com.norlavik.android.app.base.model.UpdateInfo

/** A screen that shows the result of an update check (AppUpdateManager hands it over). */
interface ActivityBridge {
    fun onUpdateChecked(updateInfo: UpdateInfo)

    fun onUpdateInfoReceived(info: UpdateInfo) {
        onUpdateChecked(info)
    }
}
