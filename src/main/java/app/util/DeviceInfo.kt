package app.util

import android.content.pm.PackageManager
import android.os.Build
import com.norlavik.android.app.base.BaseApplication

/** Facts about this device and this build of the app, for update checks and reports. */
object DeviceInfo {
    /** The channel (store) this build was published to. */
    private const val CHANNEL = "official"

    /** The app's version code and version name, e.g. (34, "1.2"). */
    @get:JvmName("versionInfoValue")
    val versionInfo: Pair<Int, String>
        get() = getVersionInfo()

    @JvmStatic
    fun getVersionInfo(): Pair<Int, String> {
        val app = BaseApplication.getInstance()
        return try {
            val info = app.packageManager.getPackageInfo(app.packageName, 0)
            Pair(info.versionCode, info.versionName ?: "")
        } catch (e: PackageManager.NameNotFoundException) {
            Pair(0, "")
        }
    }

    @get:JvmName("channelValue")
    val channel: String
        get() = CHANNEL

    @JvmStatic
    fun getChannel(): String = CHANNEL

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""
}
