/*
 * Adapts a (String) -> Unit function into a TextWatcher that ignores the before and during hooks
 * and passes on only the final text, with null Editable sent as an empty string.
 */
package com.norlavik.android.app.base.widget

import android.text.Editable
import android.text.TextWatcher

class FunctionTextWatcher(private val callback: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        callback(s?.toString() ?: "")
    }
}
