package app.callback

/**
 * fun interface, so a lambda can serve as the retry handler.
 */
fun interface RetryListener {

    fun onRetry()
}
