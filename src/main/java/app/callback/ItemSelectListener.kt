package app.callback

/**
 * Reports the chosen position together with its string value; lambda-friendly.
 */
fun interface ItemSelectListener {

    fun onItemSelected(position: Int, value: String)
}
