package app.util

/** The app's string for a resource id (same as getString2). */
fun getString(resId: Int): String = getString2(resId)
