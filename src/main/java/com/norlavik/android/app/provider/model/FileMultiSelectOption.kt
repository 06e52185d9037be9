/*
 * Plain mutable holder for one multi-select option: id, name, color and order.
 */
package com.norlavik.android.app.provider.model

class FileMultiSelectOption {
    var optionId = ""
    var optionName: String = ""
    var optionColor = ""
    var optionOrder: Double = 0.0
}
