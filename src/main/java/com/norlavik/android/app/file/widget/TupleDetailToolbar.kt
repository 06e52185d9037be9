/*
 * A Toolbar whose title can switch between a small grey style and a large bold style, with back,
 * follow and more buttons whose clicks go to caller callbacks. The follow button's visibility and
 * its followed or unfollowed look are set separately. Hiding the button keeps its look, and
 * restyling it does not make it visible.
 */
package com.norlavik.android.app.file.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.norlavik.android.app.file.R
import compat.ColorCompat
import databinding.TupleDetailToolbarBinding
import util.gone
import util.show

class TupleDetailToolbar : Toolbar {
    lateinit var binding: TupleDetailToolbarBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = TupleDetailToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        resetLayout()
    }

    fun resetLayout() {
        J(0, 0)
        N(0, 0, 0, 0)
    }

    fun clearTitle() {
        // Empties only the title text; whichever text style was applied stays in place.
        binding.tvTitle.text = ""
    }

    /**
     * Each style method sets size in sp, colour and fake bold together, so calling one fully
     * undoes the other; normal is 13sp in grey2 with no bold, bold is 17sp in grey0.
     */
    fun applyNormalTextStyle() {
        binding.tvTitle.textSize = 13f
        binding.tvTitle.setTextColor(ColorCompat.getColor(context, R.color.grey2))
        binding.tvTitle.paint.isFakeBoldText = false
    }

    fun applyBoldTextStyle() {
        binding.tvTitle.textSize = 17f
        binding.tvTitle.setTextColor(ColorCompat.getColor(context, R.color.grey0))
        binding.tvTitle.paint.isFakeBoldText = true
    }

    fun setOnNavigationClick(callback: (View) -> Unit) {
        binding.navigationBack.setOnClickListener(callback)
    }

    fun setTitleStr(title: String) {
        this.binding.tvTitle.text = title
    }

    fun setFollowVisible(visible: Boolean) {
        if (visible) {
            binding.followButton.show()
        } else {
            binding.followButton.gone()
        }
    }

    /**
     * Swaps icon visibility, label text, label colour and background as one set; the followed
     * state hides the icon and greys the label, while the other state shows the icon with a
     * common_blue label.
     */
    fun setFollowStyle(isFollowed: Boolean) {
        if (isFollowed) {
            // 已经关注显示：
            binding.ivRelationIcon.gone()
            binding.tvRelationText.setText(R.string.tuple_followed_text)
            binding.tvRelationText.setTextColor(ColorCompat.getColor(context, R.color.grey2))
            binding.followButton.setBackgroundResource(R.drawable.bg_tuple_followed)
        } else {
            // 未关注显示：
            binding.ivRelationIcon.show()
            binding.tvRelationText.setText(R.string.tuple_follow_text)
            binding.tvRelationText.setTextColor(ColorCompat.getColor(context, R.color.common_blue))
            binding.followButton.setBackgroundResource(R.drawable.bg_tuple_follow)
        }
    }

    fun setOnFollowClick(callback: (View) -> Unit) {
        binding.followButton.setOnClickListener(callback)
    }

    fun setOnMoreClick(callback: (View) -> Unit) {
        binding.moreButton.setOnClickListener(callback)
    }
}
