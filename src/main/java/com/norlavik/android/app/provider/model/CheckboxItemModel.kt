package com.norlavik.android.app.provider.model

/**
 * Holds a checkbox cell's value, unchecked by default.
 */
class CheckboxItemModel {
    var value = false
}
