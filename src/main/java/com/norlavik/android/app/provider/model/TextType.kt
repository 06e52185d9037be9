/*
 * Lists the kinds of cell content that decide how text is parsed and formatted.
 */
package com.norlavik.android.app.provider.model

enum class TextType {
    TEXT,
    NUMBER,
    CURRENCY,
    PHONENUMBER,
    EMAIL,
    AUTONUMBER,
    DATETIME,
    FORMULA,
    PROGRESS,
    ROLLUP,
    LOOKUPRATING,
    LOOKUPSTATUS
}
