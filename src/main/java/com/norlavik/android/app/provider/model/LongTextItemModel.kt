/*
 * Holds a single long-text string value, empty until set.
 */
package com.norlavik.android.app.provider.model

class LongTextItemModel {
    var value: String = ""
}
