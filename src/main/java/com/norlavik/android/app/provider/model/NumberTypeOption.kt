/*
 * Serializable number column settings kept in private fields and reached only through the
 * INumberTypeOption getters and setters, which read and write them unchanged. Defaults are 0.0
 * with precision 0 in DECIMAL format and an empty currency format.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

class NumberTypeOption : INumberTypeOption,
    Serializable {
    private var defaultNumber = 0.0
    /**
     * No range check is made; setPrecision stores any Int it is given, negative included.
     */
    private var precision = 0
    private var numberFormat = NumberFormat.DECIMAL
    private var currencyFormat = ""
    override fun getCurrencyFormat(): String {
        return currencyFormat
    }

    override fun getDefaultNumber(): Double {
        return defaultNumber
    }

    override fun getNumberFormat(): NumberFormat {
        return numberFormat
    }

    override fun getPrecision(): Int {
        return precision
    }

    override fun setCurrencyFormat(currencyFormat: String) {
        this.currencyFormat = currencyFormat
    }

    override fun setDefaultNumber(defaultNumber: Double) {
        this.defaultNumber = defaultNumber
    }

    override fun setNumberFormat(numberFormat: NumberFormat) {
        this.numberFormat = numberFormat
    }

    override fun setPrecision(precision: Int) {
        this.precision = precision
    }
}
