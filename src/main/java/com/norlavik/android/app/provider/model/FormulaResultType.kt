/*
 * The three result kinds a formula option can declare: text, number or date.
 */
package com.norlavik.android.app.provider.model

enum class FormulaResultType {
    TEXT,
    NUMBER,
    DATE,
}
