package app.badge

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Unread counts per workspace id. Listeners are told each time the counts change or are synced;
 * while paused, changes are kept and told on resume.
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
        syncBadge()
    }

    /** Tells the listeners the current counts (nothing while paused). */
    fun syncBadge() {
        if (paused) return
        val snapshot = HashMap(counts)
        listeners.forEach { it.onBadgeChanged(snapshot) }
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        syncBadge()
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
