package app.util

import androidx.core.app.NotificationManagerCompat
import com.norlavik.android.app.base.BaseApplication

/** Small helpers the app's screens and requests share. */
object CommonUtils {

    /** The current time in milliseconds, as the history entries store it. */
    val serverTime: Long
        get() = System.currentTimeMillis()

    /** Whether the user lets this app show notifications. */
    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled()

    /** What the app appends to a user agent: its name, version and platform. */
    @JvmStatic
    fun buildApiPath(): String {
        val (versionCode, versionName) = DeviceInfo.getVersionInfo()
        return " Norlavik/$versionName($versionCode) Android/${android.os.Build.VERSION.RELEASE}"
    }

    /** The web pages opened in the app see the same mark in their user agent. */
    @JvmStatic
    fun getWebViewUserAgent(): String = buildApiPath()

    /** The extension of a file path without the dot, lower case; "" when it has none. */
    @JvmStatic
    fun getFileExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0 || dot == name.length - 1) "" else name.substring(dot + 1).lowercase()
    }
}
