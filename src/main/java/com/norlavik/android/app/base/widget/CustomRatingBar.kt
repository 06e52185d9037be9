/*
 * Shows a horizontal row of star images, where both clicks and the rating property go through
 * updateRating, which redraws the stars and notifies the listener. The stars list keeps an unused
 * placeholder at index 0, so star i sits at stars[i] and carries tag i. Only indices 1 through
 * starCount are added to the layout. setStarNumbers rebuilds the whole row.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.DisplayUtils
import app.util.disable
import app.util.enable
import com.norlavik.android.app.base.R

class CustomRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1) :
    LinearLayout(context, attrs, defStyleAttr) {
    var onRatingBarChangeListener: OnRatingBarChangeListener? = null

    /**
     * Setting the rating reports fromUser as false, and the getter returns the raw stored value,
     * which may lie outside 0 to starCount.
     */
    var rating: Int
        get() = currentRating
        set(rating) {
            updateRating(rating, false)
        }
    private var currentRating = 0

    private val stars: MutableList<ImageView> = ArrayList()
    private var starCount = 5
    private var starSize = 0
    private var cellPadding = 0

    interface OnRatingBarChangeListener {
        fun onRatingChanged(ratingBar: CustomRatingBar, rating: Int, fromUser: Boolean)
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar)
            starCount = a.getInt(R.styleable.CustomRatingBar_android_numStars, starCount)
            starSize = a.getDimensionPixelSize(R.styleable.CustomRatingBar_starSize, DisplayUtils.dp2px(22f))
            cellPadding = a.getDimensionPixelSize(R.styleable.CustomRatingBar_cellPadding, 0)
            a.recycle()
        }

        orientation = HORIZONTAL
        addStars()
    }

    private fun addStars() {

        // because 0 is the first rating
        stars.add(ImageView(getContext()))
        // Index 0 of stars holds the placeholder added just above, so star i lands at index i.
        for (i in 1..starCount) {
            val star = ImageView(getContext())
            stars += star
            star.tag = i
            star.setImageResource(R.drawable.ic_star_normal)
            star.scaleType = ImageView.ScaleType.FIT_XY
            val params = LayoutParams(starSize, starSize)
            // Padding goes only between stars: five stars get four gaps and no trailing margin.
            params.rightMargin = if (i == starCount) 0 else cellPadding
            star.layoutParams = params
            star.setOnClickListener { v ->
                // if current rating is equal to selected star index, then it
                // should be cleared.
                val currRating = rating
                // For example, with a rating of 3, tapping star 3 clears the rating to 0, while
                // tapping star 4 sets it to 4.
                if (!(v.tag is Int) || currRating != v.tag as Int) {
                    updateRating(v.tag as Int, true)
                } else {
                    updateRating(0, true)
                }
            }
            addView(star)
        }
    }

    private fun updateRating(rating: Int, fromUser: Boolean) {
        currentRating = rating
        for (i in 1..starCount) {
            stars[i].setImageResource(if (i <= rating) R.drawable.ic_star_selected else R.drawable.ic_star_normal)
        }

        // For example, with starCount 5 and a rating of 7, all five stars are selected,
        // currentRating stays 7 and the listener receives 5; a rating of -1 selects no stars and
        // reports 0.
        val refinedRating = if (rating < 0) 0 else if (rating > starCount) starCount else rating
        onRatingBarChangeListener?.onRatingChanged(this, refinedRating, fromUser)
    }

    /**
     * Loops over 1 to starCount so the placeholder at index 0 is skipped.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (enabled) {
            for (i in 1..starCount) {
                stars[i].enable()
            }
        } else {
            for (i in 1..starCount) {
                stars[i].disable()
            }
        }
    }

    /**
     * Change the number of stars to show
     */
    fun setStarNumbers(numOfStars: Int) {
        // A non-positive or unchanged count is ignored; otherwise the views and the list are both
        // cleared, so that addStars puts the placeholder back at index 0.
        if (numOfStars <= 0 || numOfStars == starCount) return
        starCount = numOfStars
        removeAllViews()
        stars.clear()
        addStars()
    }
}
