/*
 * A list footer whose look follows a FooterState: loading, error, complete or hidden. The binding
 * is inflated once in init; setState then toggles the progress bar, swaps the message text and
 * switches the root between disable() and enable(), while setOnErrorClick attaches its listener to
 * that same root.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.LoadMoreBinding
import app.util.disable
import app.util.enable
import util.hide
import util.show
import app.widget.FooterState
import com.norlavik.android.app.base.R

class LoadingMoreFooter @JvmOverloads constructor(context: Context, attr: AttributeSet?, defAttr: Int = -1) :
    FrameLayout(context, attr, defAttr) {

    private lateinit var mBinding: LoadMoreBinding

    init {
        initBinding(context, attr)
    }

    private fun initBinding(context: Context, attr: AttributeSet?) {
        mBinding = LoadMoreBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOnErrorClick(listener: View.OnClickListener) {
        // The listener sits on the whole inflated root, so a tap anywhere on the footer reaches
        // it; setState calls enable() on the root only for ERROR.
        mBinding.root.setOnClickListener { listener.onClick(it) }
    }

    fun setState(state: FooterState) {
        when (state) {
            FooterState.NORMAL -> {
                this.show()
                mBinding.root.disable()
                mBinding.loadingProgressBar.show()
                mBinding.loadingProgressText.setText(R.string.loading_more_text)
            }

            FooterState.ERROR -> {
                this.show()
                mBinding.root.enable()
                mBinding.loadingProgressBar.hide()
                mBinding.loadingProgressText.setText(R.string.loading_more_error_text)
            }

            FooterState.COMPLETE -> {
                this.show()
                mBinding.root.disable()
                mBinding.loadingProgressBar.hide()
                mBinding.loadingProgressText.setText(R.string.loading_more_complete_text)
            }

            // Hides only this view; the progress bar and text keep the values from the last
            // visible state until another state rewrites them.
            FooterState.HIDDEN -> this.hide()
        }
    }
}
