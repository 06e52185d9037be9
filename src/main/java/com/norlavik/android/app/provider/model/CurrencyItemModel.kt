/*
 * Mutable holder for a currency cell's value, default, precision and format.
 */
package com.norlavik.android.app.provider.model

class CurrencyItemModel {
    var defaultNumber = 0.0
    var value: Double? = 0.0
    var precision = 1
    var currencyFormat = ""
}
