/*
 * Serializable settings for a formula field: the formula text, its result type, and number and
 * date display settings exposed through INumberTypeOption and IDateTypeOption. Each interface
 * getter returns its private field, and each setter overwrites that field without checks, so any
 * value, such as a negative precision, is stored as given. Both groups of settings are kept
 * whatever resultType holds.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

class FormulaTypeOption : INumberTypeOption, IDateTypeOption, Serializable {

    //    公式
    var formula: String = ""

    //    结果类型 文本 Number Date
    var resultType: FormulaResultType = FormulaResultType.TEXT

    //    数字类型
    private var numberFormat: NumberFormat = NumberFormat.DECIMAL
    /**
     * Default number starts at 0.0 and precision at 0, and neither setter limits the range.
     */
    private var defaultNumber: Double = 0.0
    private var precision: Int = 0
    /**
     * Empty until setCurrencyFormat is called; getCurrencyFormat returns it exactly as stored.
     */
    private var currencyFormat: String = "";

    //    日期类型
    private var useGMT: Boolean = false
    private var useCurrentDateTime: Boolean = false
    /**
     * Date defaults are LOCAL format, no time part and TWOFOUR_HOUR; only the IDateTypeOption
     * setters change them.
     */
    private var dateFormat: DateFormat = DateFormat.LOCAL

    private var includeTime: Boolean = false
    private var timeFormat: TimeFormat = TimeFormat.TWOFOUR_HOUR

    override fun getCurrencyFormat(): String {
        return currencyFormat
    }

    override fun getDateFormat(): DateFormat {
        return this.dateFormat
    }

    override fun getDefaultNumber(): Double {
        return this.defaultNumber
    }

    override fun getIncludeTime(): Boolean {
        return this.includeTime
    }

    override fun getNumberFormat(): NumberFormat {
        return this.numberFormat
    }

    override fun getPrecision(): Int {
        return this.precision
    }

    override fun getTimeFormat(): TimeFormat {
        return this.timeFormat
    }

    override fun getUseCurrentDateTime(): Boolean {
        return this.useCurrentDateTime
    }

    override fun getUseGMT(): Boolean {
        return this.useGMT
    }

    override fun setCurrencyFormat(currencyFormat: String) {
        this.currencyFormat = currencyFormat
    }


    override fun setDateFormat(dateFormat: DateFormat) {
        this.dateFormat = dateFormat
    }


    override fun setDefaultNumber(defaultNumber: Double) {
        this.defaultNumber = defaultNumber
    }


    override fun setIncludeTime(includeTime: Boolean) {
        this.includeTime = includeTime
    }


    override fun setNumberFormat(numberFormat: NumberFormat) {
        this.numberFormat = numberFormat
    }


    override fun setPrecision(precision: Int) {
        this.precision = precision
    }


    override fun setTimeFormat(timeFormat: TimeFormat) {
        this.timeFormat = timeFormat
    }


    override fun setUseCurrentDateTime(useCurrentDateTime: Boolean) {
        this.useCurrentDateTime = useCurrentDateTime
    }


    override fun setUseGMT(useGMT: Boolean) {
        this.useGMT = useGMT
    }


}
