package app.util

import android.animation.Animator

/**
 * Holds the animator that is running now for a tip, so that a caller can cancel it later (for
 * example before finishing the screen).
 */
class AnimatorHolder private constructor() {
    private var current: Animator? = null

    val animator: Animator?
        get() = current

    fun setAnimator(animator: Animator) {
        current = animator
    }

    class Factory {
        fun create(): AnimatorHolder = AnimatorHolder()
    }

    companion object {
        @JvmField
        val factory = Factory()
    }
}
