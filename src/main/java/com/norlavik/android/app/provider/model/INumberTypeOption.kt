/*
 * Contract for number display settings: format, currency format, default value and precision, all
 * with non-null getters. The read-only extension properties below expose three of them by calling
 * the matching getter on each read.
 */
package com.norlavik.android.app.provider.model

interface INumberTypeOption {
    fun getCurrencyFormat(): String
    fun getDefaultNumber():Double
    fun getNumberFormat(): NumberFormat
    fun getPrecision():Int

    fun setCurrencyFormat(currencyFormat:String)

    fun setDefaultNumber(defaultNumber:Double)

    fun setNumberFormat(numberFormat: NumberFormat)

    fun setPrecision(precision:Int)
}

val INumberTypeOption.numberFormat: NumberFormat
    get() = getNumberFormat()

val INumberTypeOption.currencyFormat: String
    get() = getCurrencyFormat()

val INumberTypeOption.precision: Int
    get() = getPrecision()
