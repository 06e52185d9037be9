package app.callback

/**
 * Two-action callback; implementers must provide both primary and secondary handlers.
 */
interface PrimarySecondaryListener {

    fun onPrimary()

    fun onSecondary()
}
