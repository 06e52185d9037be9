package ui.base

/**
 * Range Changed Listener
 */
interface OnRangeChangeListener {
    /**
     * Range Changed Callback
     */
    fun onRangeChanged(first: Int, count: Int)
}
