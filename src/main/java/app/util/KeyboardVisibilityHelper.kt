package app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells listeners when the soft keyboard opens or closes on an activity: the visible part of the
 * window shrinking by more than a quarter of the screen counts as the keyboard being shown.
 */
class KeyboardVisibilityHelper private constructor(activity: Activity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardVisibilityListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    private val rootView: View = activity.window.decorView
    private val listeners = mutableListOf<KeyboardVisibilityListener>()
    private var keyboardShown = false

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /** Replaces all listeners with this one. */
    fun setListener(listener: KeyboardVisibilityListener): KeyboardVisibilityHelper {
        listeners.clear()
        listeners.add(listener)
        return this
    }

    fun addListener(listener: KeyboardVisibilityListener): KeyboardVisibilityHelper {
        listeners.add(listener)
        return this
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.height
        if (height == 0) return
        val shown = height - visible.bottom > height / 4
        if (shown != keyboardShown) {
            keyboardShown = shown
            listeners.toList().forEach { if (shown) it.onKeyboardShown() else it.onKeyboardHidden() }
        }
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity): KeyboardVisibilityHelper = KeyboardVisibilityHelper(activity)

        @JvmStatic
        fun attach(activity: Activity): KeyboardVisibilityHelper = from(activity)
    }
}
