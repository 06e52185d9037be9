/*
 * Mirrors every TextWatcher added or removed into its own list, so that
 * removeAllTextChangedListeners can detach them all in one call.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ExtendedEditText(context: Context, attributeSet: AttributeSet?) :
    AppCompatEditText(context, attributeSet) {

    private var watchers: ArrayList<TextWatcher>? = null

    override fun addTextChangedListener(watcher: TextWatcher) {
        if (watchers == null) {
            watchers = arrayListOf()
        }
        watchers?.add(watcher)
        super.addTextChangedListener(watcher)
    }

    fun removeAllTextChangedListeners() {
        // Iterates over a copy because removeTextChangedListener shrinks watchers during the loop;
        // a null list removes nothing.
        for (item in ArrayList(watchers ?: arrayListOf())) {
            removeTextChangedListener(item)
        }
    }

    override fun removeTextChangedListener(watcher: TextWatcher) {
        watchers?.remove(watcher)
        super.removeTextChangedListener(watcher)
    }
}
