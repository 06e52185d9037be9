/*
 * Holds an email cell's text, empty by default.
 */
package com.norlavik.android.app.provider.model

class EmailItemModel {
    var value: String = ""
}
