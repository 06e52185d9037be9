/*
 * Holds URL fragments; a URL is blocked when it contains any fragment, and an empty list blocks
 * nothing.
 */
package ui.zoom

import java.util.LinkedList

object BlockedUrls {
    val blockedUrls = LinkedList<String>()

    fun containsBlockedUrl(url: String): Boolean {
        for (item in blockedUrls) {
            if (url.contains(item)) {
                return true
            }
        }
        return false
    }
}
