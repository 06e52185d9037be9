package navigation

import android.net.Uri

/** How the app was opened this time: from a notification, from a link of another app, or as usual. */
object StartupInfo {
    @Volatile
    var isNotification = false
        private set

    @Volatile
    var isOtherPull = false
        private set

    /** The link that opened the app, if another app did. */
    @Volatile
    var startUri: Uri? = null
        private set

    val instance: StartupInfo
        get() = this

    fun startByNotification() {
        isNotification = true
    }

    fun startByUrl(uri: Uri?) {
        isOtherPull = true
        startUri = uri
    }

    fun clear() {
        isNotification = false
        isOtherPull = false
        startUri = null
    }
}
