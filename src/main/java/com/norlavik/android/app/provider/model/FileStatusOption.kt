/*
 * Plain mutable holder for one status option: id, name, color, type and order.
 */
package com.norlavik.android.app.provider.model

class FileStatusOption {
    var statusId: String = ""
    var name: String = ""
    var color: String = ""
    var type: String = ""
    var order: Double = 0.0
}
