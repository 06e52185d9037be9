package ui.base

/**
 * Shows a tip
 */
interface IMessageListener {
    /**
     * Shows the tip's icon and text, both resources
     */
    fun onMessage(iconRes: Int, textRes: Int)
}
