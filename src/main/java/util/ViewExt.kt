package util

import android.view.View

// Showing and hiding views, called either on the view or with it.

@JvmName("showView")
fun show(view: View) {
    view.visibility = View.VISIBLE
}

@JvmName("hideView")
fun hide(view: View) {
    view.visibility = View.GONE
}

fun View.show() = show(this)

fun View.hide() = hide(this)

@JvmName("enableView")
fun enable(view: View) {
    view.isEnabled = true
}

@JvmName("disableView")
fun disable(view: View) {
    view.isEnabled = false
}
