/*
 * Holds a number value with its precision and a format name string.
 */
package com.norlavik.android.app.provider.model

class NumberItemModel {
    var value: Double? = 0.0
    var precision: Int = 1
    var numberFormat: String = ""
}
