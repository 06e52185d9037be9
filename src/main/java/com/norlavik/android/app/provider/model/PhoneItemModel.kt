/*
 * Holds a phone number as text, empty until set.
 */
package com.norlavik.android.app.provider.model

class PhoneItemModel {

    var value: String = ""
}
