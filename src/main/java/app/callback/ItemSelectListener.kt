package app.callback

/**
 * Shows a tip: an icon resource and its message; lambda-friendly.
 */
fun interface ItemSelectListener {

    fun onItemSelected(iconRes: Int, message: String)
}
