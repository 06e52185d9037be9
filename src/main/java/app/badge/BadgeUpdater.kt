package app.badge

import util.Logger

/**
 * The number on the app's launcher icon. Android has no common launcher badge call, so the count
 * is kept here for the launcher to read; -1 means never set.
 */
class BadgeUpdater private constructor() {

    @Volatile
    var badgeCount: Int = -1
        private set

    /** Sets the count; an unchanged count is written again only when forced. */
    fun setBadgeCount(count: Int, force: Boolean = false) {
        if (!force && count == badgeCount) return
        badgeCount = count
        Logger.debug("BadgeUpdater", "setBadgeCount $count")
    }

    companion object {
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BadgeUpdater() }

        @JvmStatic
        fun getInstance(): BadgeUpdater = lazyInstance
    }
}
