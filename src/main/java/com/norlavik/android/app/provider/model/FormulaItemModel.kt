/*
 * Mutable holder pairing a result-type string with text, number and time values and their display
 * settings; every field except resultType is nullable.
 */
package com.norlavik.android.app.provider.model

class FormulaItemModel {
    var resultType: String = ""
    var string_value: String? = ""
    var number_value: Double? = 0.0
    var time_value: String? = ""
    var dateFormat: String? = ""
    var includeTime: Boolean? = false
    var timeFormat: String? = ""
    var isTwelveHour:Boolean ? = false//是否是12小时
    var number_precision: Int? = 0
    var number_format: String? = ""
}
