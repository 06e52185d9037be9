package com.norlavik.android.app.provider.model

/**
 * Holds an auto-number cell's value, 0 by default.
 */
class AutoNumberItemModel {
    var value = 0
}
