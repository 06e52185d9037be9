/*
 * Provides a six-box verification-code input in which each box holds one part of the code and
 * focus moves forward as boxes fill and back when delete is pressed in an empty box. After every
 * text change, the layout joins all six box texts and passes the result to the completion
 * listener, but only when no box is empty. Emptying a box clears and disables every box after it.
 * The caller sets the listener with setOnInputCompleteListener, and resetInput returns the layout
 * to its starting state.
 */
package com.norlavik.android.app.login.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import com.norlavik.android.app.base.ui.BaseActivity
import loginbinding.VerifyCodeBinding
import app.util.DisplayUtils
import app.util.disable
import app.util.enable
import app.util.setEmptyText

class VerifyCodeLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {
    // Inflated without a parent and then added as this frame's only child, so the layout's root
    // params do not come from this view.
    private val mBinding: VerifyCodeBinding

    // Holds the boxes in input order, first to sixth. Every index step in the watchers and key
    // listeners depends on this order.
    private val mEditTexts: ArrayList<EditText>
    // Stays null until setOnInputCompleteListener is called. Any completion before that is
    // dropped.
    private var onCompleted: ((String) -> Unit)? = null


    init {
        mBinding = VerifyCodeBinding.inflate(LayoutInflater.from(context))
        mEditTexts = ArrayList(6)
        addView(mBinding.root)
        setupFields()
    }

    private fun setupFields() {
        mEditTexts.add(mBinding.firstCode)
        mEditTexts.add(mBinding.secondCode)
        mEditTexts.add(mBinding.thirdCode)
        mEditTexts.add(mBinding.fourthCode)
        mEditTexts.add(mBinding.fifthCode)
        mEditTexts.add(mBinding.sixthCode)

        // Each box gets its own watcher and key listener, and each captures that box's index.
        mEditTexts.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Runs before the empty check, so filling the sixth box reports the code
                    // before any focus changes.
                    notifyCompleted()
                    if (TextUtils.isEmpty(s?.toString())) {
                        // Clearing later boxes fires their watchers too. Each of those finds
                        // itself empty and clears further on, which is harmless.
                        clearFieldsAfter(index)
                    } else {
                        editText.clearFocus()
                        // The last box has no next box, so it only loses focus.
                        if (index != mEditTexts.size - 1) {
                            mEditTexts[index + 1].enable()
                            clearActivityFocus()
                            mEditTexts[index + 1].requestFocus()
                            DisplayUtils.showKeyboardFor(mEditTexts[index + 1])
                        }
                    }
                }

            })

            editText.setOnKeyListener { v, keyCode, event ->
                val currentText = editText.text.toString()
                // Handles delete only when the box is already empty, so a delete in a filled box
                // simply erases its own text.
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(currentText)) {
                    editText.clearFocus()
                    if (index > 0) {
                        val prevField = mEditTexts[index - 1]
                        val value = prevField.text.toString()
                        prevField.requestFocus()
                        if (!TextUtils.isEmpty(value)) {
                            // Places the caret after the previous box's text, so another delete
                            // removes that text.
                            prevField.setSelection(value.length)
                        }
                        DisplayUtils.showKeyboardFor(prevField)
                    }
                }
                // Returning false leaves the key event unconsumed, so normal handling still runs.
                false
            }
        }

    }

    fun setOnInputCompleteListener(onCompleted: ((String) -> Unit)) {
        this.onCompleted = onCompleted
    }

    fun resetInput() {
        // Waits 300 ms before resetting. Emptying each box here also triggers its watcher, which
        // clears later boxes again.
        postDelayed({
            mEditTexts.forEach {
                it.setEmptyText()
                it.disable()
            }
            mBinding.firstCode.enable()
            clearActivityFocus()
            mBinding.firstCode.requestFocus()
            DisplayUtils.showKeyboardFor(mBinding.firstCode)
        }, 300)
    }

    private fun clearActivityFocus() {
        if (context is BaseActivity<*>) {
            (context as BaseActivity<*>).currentFocus?.clearFocus()
        }
    }

    private fun clearFieldsAfter(index: Int) {
        // Returns early for a negative index or for the last box, because no boxes follow the last
        // one.
        if (index < 0 || index >= mEditTexts.size - 1) {
            return
        }

        for (i in index + 1 until mEditTexts.size) {
            mEditTexts[i].setEmptyText()
            mEditTexts[i].disable()
            mEditTexts[i].clearFocus()
        }
    }

    // The early return leaves notifyCompleted itself, since forEach is inline. For example, boxes
    // 1,2,3,4,5,6 give "123456", while any empty box means no call.
    private fun notifyCompleted() {
        val builder = StringBuilder()
        mEditTexts.forEach {
            val text = it.text?.toString()
            if (TextUtils.isEmpty(text)) {
                return
            }
            builder.append(text)
        }

        onCompleted?.invoke(builder.toString())
    }
}
