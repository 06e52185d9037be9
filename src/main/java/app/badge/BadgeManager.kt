package app.badge

import account.UserCenter
import app.notification.NotificationApi
import com.norlavik.android.app.provider.event.BadgeChangeEvent
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Unread counts per workspace id, as the server has them. Listeners and the screens (by a
 * BadgeChangeEvent) are told each time the counts arrive; while paused, they are kept and told on resume.
 */
class BadgeManager private constructor() {

    interface BadgeListener {
        fun onBadgeChanged(countMap: Map<String, Int>)
    }

    @get:JvmName("countsValue")
    val counts: MutableMap<String, Int> = ConcurrentHashMap()

    private val listeners = CopyOnWriteArrayList<BadgeListener>()

    @Volatile
    private var paused = false

    fun addListener(listener: BadgeListener) {
        listeners.add(listener)
    }

    fun getCounts(): Map<String, Int> = counts

    val countMap: Map<String, Int>
        get() = counts

    fun updateCounts(newCounts: Map<String, Int>) {
        counts.clear()
        counts.putAll(newCounts)
        tell()
    }

    /** Asks the server for the signed-in user's unread counts; they arrive in updateCounts. */
    fun syncBadge() {
        NotificationApi.fetchUnreadCounts(UserCenter.getInstance().userKey)
    }

    private fun tell() {
        if (paused) return
        val snapshot = HashMap(counts)
        listeners.forEach { it.onBadgeChanged(snapshot) }
        EventBus.getDefault().post(BadgeChangeEvent(snapshot))
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        tell()
    }

    fun isPaused(): Boolean = paused

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BadgeManager() }

        /** The manager of the per-workspace counts (version 2 of the unread counts). */
        val afterV2: BadgeManager
            get() = holder

        @JvmStatic
        fun getInstance(): BadgeManager = holder

        @JvmStatic
        fun getLazyInstance(): BadgeManager = holder

        @JvmStatic
        fun instance(): BadgeManager = holder
    }
}
