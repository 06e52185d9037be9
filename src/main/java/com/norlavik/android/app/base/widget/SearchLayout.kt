/*
 * Wraps an inflated search bar made of an edit field, a hint view, a clear button and a cancel
 * button. The constructor reads the hint resource, hides both buttons and then wires the
 * listeners. From then on, text changes toggle the clear button, and focus changes swap the field
 * background and toggle the cancel button. Callers can add text callbacks, and their cancel, click
 * and focus listeners run after the built-in behaviour.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.norlavik.android.app.base.R
import app.binding.SearchBinding
import app.util.DisplayUtils
import app.util.bindHintVisibility
import util.hide
import app.util.setEmptyText
import util.show

class SearchLayout : FrameLayout {

    private lateinit var binding: SearchBinding

    private var hintResId = 0

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attributeSet,
        defStyleAttrs
    ) {
        binding = SearchBinding.inflate(LayoutInflater.from(context), this, true)


        // hintResId must be read before setupListeners runs, because that method applies it to the
        // hint view.
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.SearchLayout)
                .apply {
                    hintResId = getResourceId(R.styleable.SearchLayout_hintText, 0)
                    recycle()
                }
        }
        binding.tupleSearch.bindHintVisibility()
        hide(binding.btnCancel)
        hide(binding.btnClear)
        setupListeners()
    }

    /**
     * Each call adds another watcher, and earlier ones stay attached; the callback receives the
     * full current text after every change.
     */
    fun addSearchTextListener(watcher: (String) -> Unit) {
        binding.tupleSearch.addTextChangedListener(FunctionTextWatcher(watcher))
    }

    private fun setupListeners() {
        if (hintResId !=0) {
            binding.hintView.setText(hintResId)
        } else {
            binding.hintView.setEmptyText()
        }
        binding.tupleSearch.setOnFocusChangeListener { v, hasFocus ->
            updateFocusStyle(hasFocus)
        }
        binding.tupleSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // TextUtils.isEmpty treats null as empty, so a null Editable also hides the clear
                // button.
                if (TextUtils.isEmpty(s?.toString())) {
                    hide(binding.btnClear)
                } else {
                    show(binding.btnClear)
                }
            }
        })
        binding.btnClear.setOnClickListener {
            binding.tupleSearch.setEmptyText()
        }

        binding.btnCancel.setOnClickListener { dismissSearch() }
    }

    /**
     * Clearing the focus runs the focus listener, which hides the cancel button, and emptying the
     * text runs the watcher, which hides the clear button.
     */
    fun dismissSearch() {
        binding.tupleSearch.clearFocus()
        binding.tupleSearch.setEmptyText()
        DisplayUtils.hideKeyboard(binding.tupleSearch)
    }

    fun updateFocusStyle(hasFocus: Boolean) {
        if (hasFocus) {
            binding.editLayout.setBackgroundResource(R.drawable.bg_search_focus)

            show(binding.btnCancel)
        } else {
            binding.editLayout.setBackgroundResource(R.drawable.bg_tuple_search)

            hide(binding.btnCancel)
        }
    }

    /**
     * This replaces the built-in cancel listener, so it calls dismissSearch itself before the
     * caller's listener.
     */
    fun setOnCancelClickListener(listener: View.OnClickListener) {
        binding.btnCancel.setOnClickListener {
            dismissSearch()
            listener.onClick(it)
        }
    }

    fun setOnSearchClickListener(listener: View.OnClickListener) {
        binding.tupleSearch.setOnClickListener {
            listener.onClick(it)
        }
    }

    /**
     * This replaces the focus listener from setupListeners, so it repeats updateFocusStyle before
     * calling the caller's listener.
     */
    fun setOnSearchFocusChangeListener(listener: View.OnFocusChangeListener) {
        binding.tupleSearch.setOnFocusChangeListener { v, hasFocus ->
            updateFocusStyle(hasFocus)
            listener.onFocusChange(v, hasFocus)
        }
    }
}
