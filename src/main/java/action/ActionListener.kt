package action

/**
 * What a task screen's pages ask of their host: scroll the header, show a tip, take a new title,
 * and hear that a dialog was cancelled or dismissed.
 */
interface ActionListener {
    fun onHeaderScroll(offset: Int)
    fun showMessage(iconRes: Int, textRes: Int)
    fun onTitleChanged(title: String)
    fun onCancel()
    fun onDismiss()
}
