/*
 * Titled, optionally collapsible section grouping a list of row items.
 */
package com.norlavik.android.app.provider.model

class TaskflowSection {

    var sectionId = ""

    var title = ""

    var desc = ""

    var icon = ""

    var collapsible = false

    var items = arrayListOf<TaskflowRowItem>()
}
