/*
 * Callback interface that receives a list of MediaFolder objects through onItems.
 */
package app.listener

import app.media.model.MediaFolder

interface ItemsListener {
    fun onItems(items: List<MediaFolder>)
}
