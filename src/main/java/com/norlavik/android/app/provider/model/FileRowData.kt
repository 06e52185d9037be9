/*
 * Holds one row: its id, creator and order, one FileColumnData per cell, all cell values joined as
 * text and in pinyin, and fields that record the sort columns and positions used for re-sorting.
 */
package com.norlavik.android.app.provider.model

class FileRowData {
    var taskflowId: String = ""
    var createdBy: String = ""
    var order: Double = 0.0
    var rowId = ""
    var allCellsStringValue = ""
    var allCellsStringValuePinyin = ""
    var rowDataArray: ArrayList<FileColumnData> = ArrayList()
    var isOneColumn = false
    var sortString: String? = ""
    var sortValue: Double? = null
    var isRefilter: Boolean = false
    var curSortColumnId = ""
    var sortOneColumnId = ""
    var sortTwoColumnId = ""
    var sortThreeColumnId = ""
    var resortOriginIndex: Int? = null
    var isResort: Boolean = false
    var resortIndex: Int? = null //排序的位置
    var previewData: TaskflowPreviewInstance? = null
}
