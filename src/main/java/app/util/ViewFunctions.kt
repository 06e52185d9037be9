package app.util

import android.view.View

/** View-first forms of the View.show()/View.makeInvisible() extensions (BaseExt.kt). */
fun show(view: View) = view.show()

fun makeInvisible(view: View) = view.makeInvisible()
