/*
 * Builds a list row from an inflated layout: a leading icon, a title, an optional title icon, and
 * a tail slot that holds an arrow, a round badge, a wider corner badge, a dot or a create button.
 * XML attributes are read once in the constructor into private fields. Each public setter stores
 * its value in a field and then calls a private update method that pushes the fields into the
 * bound child views. The arrow and the badges share the tail slot: showing the arrow hides both
 * badges, and a positive badge count hides the arrow.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norlavik.android.app.base.R
import androidx.core.content.ContextCompat
import app.binding.RichInfoItemBinding
import util.hide
import util.show

class RichInfoItemView : FrameLayout {
    private lateinit var binding: RichInfoItemBinding

    private var leadingIcon: Drawable? = null

    @StringRes
    private var titleResId: Int = 0

    /**
     * 0 and 2 select the shaped leadingIcon view, with setShape(0) and setShape(1) respectively;
     * any other value selects the plain leadingIconNormal view instead.
     */
    private var leadingIconShape: Int = 0

    @DrawableRes
    private var tailArrowResId: Int = 0

    private var iconUrl = ""
    private var iconLetter = ""
    private var iconColor: String? = ""

    private var title = ""
    private var tailArrowVisible = true
    private var titleDescVisible = false


    /**
     * Only its sign and its thresholds of 9 and 99 matter in updateBadge; refresh() never
     * reapplies it.
     */
    private var badgeCount: Int = 0

    companion object {}

    /**
     * Delegates to the three-argument constructor, which inflates the layout and applies the
     * attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, -1)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attributeSet,
        defStyleAttrs
    ) {
        binding =
            RichInfoItemBinding.inflate(LayoutInflater.from(context), this, true)
        iconUrl = ""
        title = ""
        tailArrowVisible = true

        iconLetter = ""
        iconColor = ""
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.RichInfoItemView)
                .apply {
                    leadingIcon = getDrawable(R.styleable.RichInfoItemView_leadingIcon)
                    // Defaults to R.string.empty_text, so titleResId is non-zero whenever
                    // attributes were supplied.
                    titleResId = getResourceId(R.styleable.RichInfoItemView_leadingTitle, R.string.empty_text)
                    leadingIconShape = getInt(R.styleable.RichInfoItemView_leadingIconShape, 0)
                    getResourceId(R.styleable.RichInfoItemView_titleDesc, R.string.enterprise_text)
                    tailArrowResId = getResourceId(R.styleable.RichInfoItemView_tailArrow, R.drawable.ic_arrow_ok)
                    // The TypedArray goes back to the pool here, so all reads must come before
                    // this call.
                    recycle()
                }
        }
        // Pushes the attribute values just read into the child views; without this call the row
        // would show the layout's defaults until a setter ran.
        refresh()
    }

    /**
     * A url starting with "http" wins over the letter; the letter and colour are used only when
     * the url does not match and the letter is non-empty.
     */
    fun setLeadingImage(url: String, letter: String, iconColor: String?) {
        this.iconUrl = url
        this.iconLetter = letter
        this.iconColor = iconColor
        updateLeadingIcon()

    }


    fun showTailArrow() {
        tailArrowVisible = true
        updateTailArrow()
    }

    fun setBadge(count: Int) {
        this.badgeCount = count
        updateBadge()
    }

    fun setCreateAction(action: (View) -> Unit) {
        binding.createButton.setOnClickListener { action(it) }
    }

    /**
     * The create button and the tail arrow are kept mutually exclusive, so hiding the button turns
     * the arrow back on even if it had been hidden before.
     */
    fun setCreateVisible(visible: Boolean) {
        if (visible) {
            show(binding.createButton)
            hideTailArrow()
        } else {
            hide(binding.createButton)
            showTailArrow()
        }
    }

    fun setDotVisible(visible: Boolean) {
        if (visible) show(binding.tailDot) else hide(binding.tailDot)
    }

    fun setTitle(str: String) {
        this.title = str
        updateTitle()
    }

    fun setTitleDescVisible(visible: Boolean) {
        this.titleDescVisible = visible
        updateTitleIcon()
    }

    /**
     * The image is set in both branches, so a hidden arrow already carries the right drawable when
     * it is shown again; a resource id of 0 falls back to ic_arrow_ok.
     */
    private fun updateTailArrow() {
        if (tailArrowVisible) {
            show(binding.tailArrow)
            hide(binding.tailBadgeRound)
            hide(binding.tailBadgeRoundCorner)
        } else {
            hide(binding.tailArrow)
        }
        binding.tailArrow.setImageResource(if (tailArrowResId == 0) R.drawable.ic_arrow_ok else tailArrowResId)
    }

    /**
     * For example, a count of 5 shows the round badge with "5", 42 shows the corner badge with
     * "42", and 150 shows "99+". Zero or a negative count hides both badges but does not show the
     * arrow again.
     */
    private fun updateBadge() {
        if (badgeCount > 0) {
            hideTailArrow()
            if (badgeCount > 9) {
                hide(binding.tailBadgeRound)
                show(binding.tailBadgeRoundCorner)
                if (badgeCount > 99) {
                    binding.tailBadgeRoundCorner.text = "99+"
                } else {
                    binding.tailBadgeRoundCorner.text = badgeCount.toString()
                }
            } else {
                show(binding.tailBadgeRound)
                hide(binding.tailBadgeRoundCorner)
                binding.tailBadgeRound.text = badgeCount.toString()
            }
        } else {
            hide(binding.tailBadgeRound)
            hide(binding.tailBadgeRoundCorner)
        }
    }

    fun hideTailArrow() {
        tailArrowVisible = false
        updateTailArrow()
    }

    /**
     * Reapplies the background, leading icon, title, title icon and arrow from the stored fields;
     * the badge is left as it is.
     */
    fun refresh() {
        setBackgroundColor(Color.WHITE)
        updateLeadingIcon()
        updateTitle()
        updateTitleIcon()
        updateTailArrow()

    }


    private fun updateLeadingIcon() {
        if (leadingIconShape == 0 || leadingIconShape == 2) {
            show(binding.leadingIcon)
            if (leadingIconShape == 2) {
                binding.leadingIcon.setShape(1)
            } else {
                binding.leadingIcon.setShape(0)
            }
            hide(binding.leadingIconNormal)
            // The prefix check also accepts "https" urls; the letter avatar is built with empty
            // url, and the url avatar with empty letter and colour.
            if (iconUrl.startsWith("http")) {
                binding.leadingIcon.loadAvatarWithColor(iconUrl, "", "")
            } else if (iconLetter.isNotEmpty()) {
                binding.leadingIcon.loadAvatarWithColor("", iconLetter, iconColor)
            } else {
                // With no attribute drawable, the bundled default icon is shown.
                binding.leadingIcon.setImageDrawable(
                    leadingIcon ?: ContextCompat.getDrawable(context, R.drawable.ic_leading_default)
                )
            }
        } else {
            hide(binding.leadingIcon)
            show(binding.leadingIconNormal)
            binding.leadingIconNormal.setImageDrawable(
                leadingIcon ?: ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_leading_default
                )
            )
        }
    }

    private fun updateTitle() {
        if (title.isNotEmpty()) {
            binding.leadingTitle.text = title
        } else {
            // A title set through setTitle takes priority; an empty title falls back to the
            // resource from XML.
            binding.leadingTitle.setText(if (titleResId != 0) titleResId else R.string.empty_text)
        }
    }

    private fun updateTitleIcon() {
        if (titleDescVisible) show(binding.titleIcon) else hide(binding.titleIcon)
    }
}
