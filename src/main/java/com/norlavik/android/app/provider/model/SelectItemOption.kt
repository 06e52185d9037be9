/*
 * Mutable option record whose fields all default to empty or zero.
 */
package com.norlavik.android.app.provider.model

class SelectItemOption {
    var optionId = ""
    var name = ""
    var color = ""
    var order = 0.0
}
