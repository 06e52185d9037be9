package app.callback

/**
 * Told when the host screen's keyboard is shown or hidden.
 */
interface PrimarySecondaryListener {

    fun onKeyboardShown()

    fun onKeyboardHidden()
}
