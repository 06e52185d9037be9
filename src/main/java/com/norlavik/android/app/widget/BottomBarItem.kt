/*
 * Renders one bottom-bar tab as an icon, an optional title and a badge. Colours, icons and title
 * are read from XML attributes once. After that, only checked and badgeCount change, through
 * setChecked and setBadgeCount, and updateState redraws the view from them. Those two values
 * survive configuration changes through SavedState, while the styling is read from attributes
 * again when the view is rebuilt.
 */
package com.norlavik.android.app.widget

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.databinding.BottomBarItemBinding
import util.hide
import util.show
import com.norlavik.android.app.R.styleable
import com.norlavik.androidapp.R

class BottomBarItem : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1):super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            // Attributes are read by position. A missing title stays 0, which makes updateState
            // leave the text view alone.
            val arr = context.obtainStyledAttributes(attrs, styleable.BottomBarItem)
            titleRes = arr.getResourceId(2, 0)
            checkedColor = arr.getColor(3, Color.BLACK)
            uncheckedColor = arr.getColor(4, Color.BLACK)
            checkedIcon = arr.getResourceId(0, R.drawable.ic_bottom_bar_file_checked)
            uncheckedIcon = arr.getResourceId(1, R.drawable.ic_bottom_bar_file_unchecked)
            arr.recycle()
        }

        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Attaches the inflated layout to this view. updateState needs mBinding, and because it is
        // lateinit, touching it before this line would throw.
        mBinding = BottomBarItemBinding.inflate(inflater, this, true)

        updateState()
    }

    private var checked: Boolean = false
    private var badgeCount = 0
    private var uncheckedColor = Color.BLACK
    private var checkedColor = Color.BLACK

    @DrawableRes
    private var uncheckedIcon = R.drawable.ic_bottom_bar_file_unchecked

    @DrawableRes
    private var checkedIcon = R.drawable.ic_bottom_bar_file_checked

    @StringRes
    private var titleRes = 0

    lateinit var mBinding: BottomBarItemBinding

    /**
     * Shows the count in bottomBarBadgeCount when it is exactly 1 and in bottomBarBadgeCountSecond
     * otherwise, hiding the other view; a count of 7 appears as "7" in the second view. Callers
     * here call it only for counts above 0.
     */
    fun updateBadge() {
        if (badgeCount == 1) {
            mBinding.bottomBarBadgeCount.show()
            mBinding.bottomBarBadgeCountSecond.hide()
            mBinding.bottomBarBadgeCount.text = badgeCount.toString()
        } else {
            mBinding.bottomBarBadgeCount.hide()
            mBinding.bottomBarBadgeCountSecond.show()
            mBinding.bottomBarBadgeCountSecond.text = badgeCount.toString()
        }
    }

    /**
     * Redraws from checked: the title colour and the icon switch between the checked and unchecked
     * resources, and both badge views are hidden when badgeCount is 0 or less.
     */
    fun updateState() {
        if (checked) {
            if (titleRes != 0) {
                mBinding.bottomBarItemText.setText(titleRes)
                mBinding.bottomBarItemText.setTextColor(checkedColor)
            }
            mBinding.bottomBarItemImage.setImageResource(checkedIcon)
        } else {
            if (titleRes != 0) {
                mBinding.bottomBarItemText.setText(titleRes)
                mBinding.bottomBarItemText.setTextColor(uncheckedColor)
            }
            mBinding.bottomBarItemImage.setImageResource(uncheckedIcon)

        }
        if (badgeCount > 0) {
            updateBadge()
        } else {
            mBinding.bottomBarBadgeCount.hide()
            mBinding.bottomBarBadgeCountSecond.hide()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state.superState)
            checked = state.checked
            badgeCount = state.badgeCount
            updateState()
        }
    }

    /**
     * If the superclass returns no state, this returns null and the checked and badge values are
     * not saved.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()?.let {
            SavedState(it,this.checked, this.badgeCount)
        }
    }

    /**
     * Counts of 0 or below are stored as 0 and hide both badge views, so a later updateState also
     * keeps them hidden.
     */
    fun setBadgeCount(count: Int) {
        if (count <= 0) {
            badgeCount = 0
            mBinding.bottomBarBadgeCount.hide()
            mBinding.bottomBarBadgeCountSecond.hide()
        } else {
            badgeCount = count
            updateBadge()
        }
    }

    fun setChecked(checked:Boolean) {
        this.checked = checked
        updateState()
    }

    class SavedState:BaseSavedState {
        constructor(superState: Parcelable, checked: Boolean, badgeCount: Int) : super(superState) {
            this.checked = checked
            this.badgeCount = badgeCount
        }

        /**
         * Reads in the same order writeToParcel writes: checked as a serialized Boolean, then
         * badgeCount as an int.
         */
        constructor(parcel:Parcel) : super(parcel) {
            this.checked = parcel.readSerializable() as Boolean
            this.badgeCount = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(checked)
            out.writeInt(badgeCount)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        return SavedState(parcel)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
        var checked: Boolean = false

        var badgeCount: Int = 0

    }

}
