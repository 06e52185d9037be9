/*
 * A Toolbar whose content is an inflated layout with a navigation icon, a title, and favor and
 * share buttons. The constructor inflates it into the toolbar and clears the default spacing, and
 * the other methods only set text, icons, visibility or click callbacks on those inflated views.
 */
package com.norlavik.android.app.file.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import app.file.binding.LayoutDashboardToolbarBinding
import app.util.hide
import app.util.show

class DashboardToolbar : Toolbar {

    private lateinit var mBinding: LayoutDashboardToolbarBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBinding = LayoutDashboardToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        resetPadding()
    }

    /**
     * Zeroes the content insets and title margins so the Toolbar's own spacing does not push the
     * inflated layout inward.
     */
    fun resetPadding() {
        setContentInsetsAbsolute(0, 0)
        setTitleMargin(0, 0, 0, 0)
    }

    /**
     * Takes a String, so a call with a String argument picks this overload and writes to the
     * inflated title text rather than the Toolbar's built-in title.
     */
    fun setTitle(title: String) {
        mBinding.titleBarTitle.text = title
    }

    fun setFavorIcon(@DrawableRes iconId: Int) {
        mBinding.titleBarFavor.setImageResource(iconId)
    }

    fun setFavorVisible(isVisible: Boolean) {
        if (isVisible) {
            mBinding.titleBarFavor.show()
        } else {
            mBinding.titleBarFavor.hide()
        }
    }

    fun setShareVisible(isVisible: Boolean) {
        if (isVisible) {
            mBinding.titleBarShare.show()
        } else {
            mBinding.titleBarShare.hide()
        }
    }


    /**
     * Each setOn...Click replaces any listener set before on that view; the callback receives the
     * clicked view.
     */
    fun setOnNavigationClick(callback: (View) -> Unit) {
        mBinding.titleBarIcon.setOnClickListener {
            callback.invoke(it)
        }
    }

    fun setOnFavorClick(callback: (View) -> Unit) {
        mBinding.titleBarFavor.setOnClickListener {
            callback.invoke(it)
        }
    }

    fun setOnShareClick(callback: (View) -> Unit) {
        mBinding.titleBarShare.setOnClickListener {
            callback.invoke(it)
        }
    }
}
