package app.badge

import account.UserCenter
import app.notification.NotificationApi
import com.norlavik.android.app.provider.event.BadgeChangeEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Unread counts per workspace id, fetched from the server on each sync. Listeners and the screens
 * (BadgeChangeEvent) are told each time the counts arrive. Paused means a push came that the
 * notification list has not shown yet; the list resumes when it refreshes.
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
        val snapshot = HashMap(counts)
        listeners.forEach { it.onBadgeChanged(snapshot) }
        EventBus.getDefault().post(BadgeChangeEvent(snapshot))
    }

    /** Asks the server for the signed-in user's unread counts; they arrive in updateCounts. */
    fun syncBadge() {
        val user = UserCenter.getInstanceLazy()
        if (user.isLoggedIn()) NotificationApi.fetchUnreadCounts(user.getUserKey())
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    fun isPaused(): Boolean = paused

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BadgeManager() }

        @JvmStatic
        fun getInstance(): BadgeManager = holder

        @JvmStatic
        fun getLazyInstance(): BadgeManager = holder

        @JvmStatic
        fun instance(): BadgeManager = holder
    }
}
