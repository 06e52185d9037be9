/*
 * Shows an error placeholder by inflating ErrorViewBinding into this layout at construction. XML
 * attributes set the initial icon, message and retry-button visibility, and the public setters
 * change them later. A resource id of 0 means "not set" and leaves the current content as it is.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norlavik.android.app.base.R
import app.binding.ErrorViewBinding
import app.util.DisplayUtils
import util.hide
import util.show

class ErrorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigned in initAttributes, which init calls, so it exists before any setter can run.
     */
    private lateinit var mBinding: ErrorViewBinding

    private var errorIcon: Int = 0

    private var errorMsg: Int = 0

    private var showRetry: Boolean = true

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        mBinding = ErrorViewBinding.inflate(inflater, this, true)
        // Without attrs nothing is applied and the inflated view keeps its own icon, text and
        // button visibility.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.ErrorLayout)
            errorIcon = ta.getResourceId(R.styleable.ErrorLayout_errorIcon, 0)
            errorMsg = ta.getResourceId(R.styleable.ErrorLayout_errorMsg, 0)
            showRetry = ta.getBoolean(R.styleable.ErrorLayout_showRetry, true)
            ta.recycle()

            if (errorIcon != 0) mBinding.errorIcon.setImageResource(errorIcon)
            if (errorMsg != 0) mBinding.errorMsg.setText(errorMsg)
            if (showRetry) mBinding.retryButton.show() else mBinding.retryButton.hide()
        }
    }

    fun setErrorIcon(@DrawableRes resId: Int) {
        if (resId == 0) return
        mBinding.errorIcon.setImageResource(resId)
    }

    fun setErrorMsg(@StringRes msgResId: Int) {
        if (msgResId == 0) return
        mBinding.errorMsg.setText(msgResId)
    }

    /**
     * Takes a value in dp, runs it through DisplayUtils.dp and applies it only when the icon has
     * margin layout params; it requests a layout either way.
     */
    fun setErrorTop(@Dimension(unit = Dimension.DP) topMargin: Int) {
        val lp = mBinding.errorIcon.layoutParams
        if (lp is MarginLayoutParams) {
            lp.topMargin = DisplayUtils.dp(topMargin.toFloat())
        }
        mBinding.errorIcon.requestLayout()
    }

    fun setOnRetryListener(listener: OnClickListener) {
        // Forwards the clicked retry button to the given listener.
        mBinding.retryButton.setOnClickListener { listener.onClick(it) }
    }

    fun setRetryVisible(visible: Boolean) {
        if (visible) mBinding.retryButton.show() else mBinding.retryButton.hide()
    }
}
