/*
 * Mutable data holder for a workspace entry, with empty-string and false defaults.
 */
package com.norlavik.android.app.provider.model

class UnregisterWorkspaceItem {
    var isTitle = false
    var owner = false
    var title = ""
    var name = ""
    var icon = ""
    var id = ""
}
