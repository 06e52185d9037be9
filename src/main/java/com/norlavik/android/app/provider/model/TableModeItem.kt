/*
 * Mutable table-mode entry whose type defaults to PERSONAL, ints to 0 and selected to false.
 */
package com.norlavik.android.app.provider.model

class TableModeItem {
    var type = TableModeType.PERSONAL
    var title = 0
    var subTitle = 0
    var icon = 0
    var selected: Boolean = false
}
