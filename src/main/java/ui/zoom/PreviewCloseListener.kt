/*
 * Declares one no-argument callback, onCloseRequested, for implementers to act on.
 */
package ui.zoom

internal interface PreviewCloseListener {
    fun onCloseRequested()
}
