package app.util

import android.view.View

/**
 * Opens the soft keyboard for this view a moment later, once the view is laid out and can take
 * focus (right after a screen opens the window may not accept the request yet).
 */
fun View.showKeyboardDelayed(delayMillis: Long = 200L) {
    postDelayed({ DisplayUtils.showSoftKeyboard(this) }, delayMillis)
}
