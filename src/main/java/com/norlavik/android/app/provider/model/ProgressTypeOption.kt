/*
 * Serializable progress options: formula, numerator, denominator and result type, plus a bar flag
 * that may stay null.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

data class ProgressTypeOption(
    var formula: String = "",
    var numerator: String = "",
    var denominator: String = "",
    var showBarProgress: Boolean? = null,
    var resultType: String = ""
) : Serializable
