package update

/** Asks the server whether a newer app version exists (AppUpdateManager runs it). */
interface UpdateCheckCallback {
    fun checkUpdate()
}
