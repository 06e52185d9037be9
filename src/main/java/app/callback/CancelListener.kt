package app.callback

/**
 * fun interface, so a lambda can serve as the cancel handler.
 */
fun interface CancelListener {

    fun onCancel()
}
