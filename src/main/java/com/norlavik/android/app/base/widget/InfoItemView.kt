/*
 * A row widget that puts a leading title beside a trailing text, icon or arrow, chosen by an
 * item-type attribute read once at inflation. The init block copies styled attributes into private
 * fields, then applyItemType runs one of four show methods, which hide the unused trailing views
 * and fill the rest through the update helpers. Afterwards the title and description setters,
 * showArrow, hideArrow and setIconData refresh single parts without rerunning the variant logic.
 * Each text helper first applies its resource id and then lets a non-empty string override it.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.InfoItemBinding
import util.hide
import util.show
import com.norlavik.android.app.base.R

class InfoItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defAttr: Int = -1
) : FrameLayout(context, attr, defAttr) {

    private val mBinding: InfoItemBinding

    var title: String? = null
        set(v) {
            field = v
            updateTitleText()
        }

    /**
     * Has no setter, so changing it alone redraws nothing; setIconData assigns it before calling
     * updateIcon, which passes it along with a one-character contentPic.
     */
    var subtitle: String? = null

    var description: String? = null
        set(v) {
            field = v
            updateContentText()
        }

    private var arrowVisible = false

    private var itemType = 0

    private var titleResId = 0

    private var contentResId = 0

    private var contentPic: String? = null

    private var iconResId = 0

    private var arrowResId = 0

    init {
        mBinding = InfoItemBinding.inflate(LayoutInflater.from(context), this, true)
        // Set before applyItemType so variants 2 and 3 show the arrow unless hideArrow is called
        // later.
        arrowVisible = true
        attr?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.InfoItemView)
            itemType = ta.getInt(R.styleable.InfoItemView_infoItemType, 0)
            titleResId = ta.getResourceId(R.styleable.InfoItemView_itemTitle, R.string.empty_text)
            contentResId = ta.getResourceId(R.styleable.InfoItemView_contentText, R.string.empty_text)
            contentPic = ta.getString(R.styleable.InfoItemView_contentPic)
            // Reads the same attribute as contentPic: a drawable reference gives a non-zero id
            // that updateIcon prefers, while a plain string leaves 0 so contentPic is used
            // instead.
            iconResId = ta.getResourceId(R.styleable.InfoItemView_contentPic, 0)
            arrowResId = ta.getResourceId(R.styleable.InfoItemView_arrow, R.drawable.ic_arrow_right)
            ta.recycle()
        }
        applyItemType()
    }

    private fun updateArrow() {
        if (arrowVisible) mBinding.tailArrow.show() else mBinding.tailArrow.hide()
        // arrowResId stays 0 when no attributes were given, so the default right arrow is used
        // then.
        mBinding.tailArrow.setImageResource(if (arrowResId == 0) R.drawable.ic_arrow_right else arrowResId)
    }

    private fun updateIcon() {
        if (iconResId != 0) {
            mBinding.tailIcon.setImageResource(iconResId)
        } else {
            // A value beginning with "http" goes in the first argument, a one-character value goes
            // in the second together with subtitle, and any other value yields three empty
            // strings; a null contentPic leaves the icon untouched.
            contentPic?.let { url ->
                if (url.startsWith("http")) {
                    mBinding.tailIcon.loadAvatarWithColor(url, "", "")
                } else {
                    when (url.length) {
                        1 -> mBinding.tailIcon.loadAvatarWithColor("", url, subtitle)
                        else -> mBinding.tailIcon.loadAvatarWithColor("", "", "")
                    }
                }
            }
        }
    }

    private fun updateContentText() {
        mBinding.tailText.setText(if (contentResId == 0) R.string.empty_text else contentResId)
        // A null or empty description keeps the resource text set just above.
        if (TextUtils.isEmpty(description).not()) {
            mBinding.tailText.text = description
        }
    }

    private fun updateTitleText() {
        mBinding.leadingTitle.setText(if (titleResId == 0) R.string.empty_text else titleResId)
        if (TextUtils.isEmpty(title).not()) {
            mBinding.leadingTitle.text = title
        }
    }

    private fun showTitleOnly() {
        mBinding.tailArrow.hide()
        mBinding.tailText.hide()
        updateTitleText()
        updateIcon()
    }

    private fun showTitleWithArrow() {
        showTitleOnly()
        // Runs after showTitleOnly has hidden the arrow, so the arrow reappears only while
        // arrowVisible is true.
        updateArrow()
    }

    private fun showTitleAndContent() {
        mBinding.tailArrow.hide()
        mBinding.tailIcon.hide()
        updateTitleText()
        updateContentText()
    }

    private fun showContentWithArrow() {
        showTitleAndContent()
        updateArrow()
    }

    fun showArrow() {
        arrowVisible = true
        updateArrow()
    }

    fun hideArrow() {
        arrowVisible = false
        updateArrow()
    }

    // Picks the layout variant from the infoItemType attribute
    private fun applyItemType() {
        // Values outside 0 to 3 match no branch, leaving the trailing views as inflated with only
        // the white background applied.
        when (itemType) {
            0 -> showTitleAndContent()
            1 -> showTitleOnly()
            2 -> showContentWithArrow()
            3 -> showTitleWithArrow()
        }
        setBackgroundColor(Color.WHITE)
    }

    /**
     * updateIcon never calls show, so in variants 0 and 2, where tailIcon was hidden, this changes
     * the image but not its visibility.
     */
    fun setIconData(path: String?, title: String?) {
        contentPic = path
        subtitle = title
        // Cleared so the path given here wins over any drawable taken from the contentPic
        // attribute.
        iconResId = 0
        updateIcon()
    }
}
