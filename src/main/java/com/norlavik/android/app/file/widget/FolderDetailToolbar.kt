/*
 * A Toolbar for a collapsing folder header whose inflated layout holds a navigation icon, title,
 * favor and share buttons. applyCollapseProgress cross-fades those icons from white to dark
 * drawables as progress rises and shows the title only at full progress; the other methods set
 * text, icons, visibility and click callbacks on the same views. resetPadding runs in the
 * constructor and hides the title, so it stays hidden until applyCollapseProgress reaches 1 or
 * setTitleVisible(true) is called.
 */
package com.norlavik.android.app.file.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.norlavik.android.app.file.R
import app.file.binding.LayoutFolderDetailToolbarBinding
import app.util.hide
import app.util.show

class FolderDetailToolbar : Toolbar {

    private lateinit var mBinding: LayoutFolderDetailToolbarBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBinding = LayoutFolderDetailToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        resetPadding()
    }

    /**
     * Besides zeroing the Toolbar's insets and title margins, this hides the title, which is the
     * starting state.
     */
    fun resetPadding() {
        setContentInsetsAbsolute(0, 0)
        setTitleMargin(0, 0, 0, 0)
        mBinding.titleBarTitle.hide()
    }

    /**
     * Expects progress from 0 to 1. Below 0.5 the white icons fade out with alpha 1 - 2p, so p =
     * 0.25 gives 0.5; from 0.5 up the dark icons fade in with alpha 2(p - 0.5), so p = 0.75 gives
     * 0.5. At exactly 0.5 all three are invisible, which hides the drawable swap. A favored item
     * keeps the yellow icon in both halves.
     */
    fun applyCollapseProgress(progress: Float, isFavor: Boolean) {
        if (progress < 0.5) {
            mBinding.titleBarIcon.setImageResource(R.drawable.ic_arrow_back_white)
            mBinding.titleBarShare.setImageResource(R.drawable.ic_share_white)
            if (isFavor) {
                mBinding.titleBarFavor.setImageResource(R.drawable.ic_favor_yellow)
            } else {
                mBinding.titleBarFavor.setImageResource(R.drawable.ic_favor_white)
            }
            mBinding.titleBarIcon.alpha = 1 - progress * 2
            mBinding.titleBarFavor.alpha = 1 - progress * 2
            mBinding.titleBarShare.alpha = 1 - progress * 2
        } else {
            if (isFavor) {
                mBinding.titleBarFavor.setImageResource(R.drawable.ic_favor_yellow)
            } else {
                mBinding.titleBarFavor.setImageResource(R.drawable.ic_favor)
            }
            mBinding.titleBarIcon.setImageResource(R.drawable.ic_arrow_back)
            mBinding.titleBarShare.setImageResource(R.drawable.ic_share)
            mBinding.titleBarIcon.alpha = (progress - 0.5f) * 2
            mBinding.titleBarFavor.alpha = (progress - 0.5f) * 2
            mBinding.titleBarShare.alpha = (progress - 0.5f) * 2
        }
        // Compares with exactly 1f, so the title appears only at full progress, not at 0.99.
        if (progress == 1f) {
            setTitleVisible(true)
        } else {
            setTitleVisible(false)
        }
    }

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

    fun setTitleVisible(isVisible: Boolean) {
        if (isVisible) {
            mBinding.titleBarTitle.show()
        } else {
            mBinding.titleBarTitle.hide()
        }
    }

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
