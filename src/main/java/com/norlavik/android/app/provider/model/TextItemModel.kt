/*
 * Holds a single string value for a text item, empty by default.
 */
package com.norlavik.android.app.provider.model

class TextItemModel {
    var value = ""
}
