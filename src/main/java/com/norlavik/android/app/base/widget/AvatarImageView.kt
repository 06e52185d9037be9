/*
 * Shows an avatar as a loaded picture, a single letter on a coloured fill, or the default picture,
 * in that order of preference. The outline provider reads shape and clips the whole view to a
 * circle or a 6 dp rounded square, which turns the letter's full-rectangle fill into a disc.
 * letter is both the flag and the text: onDraw paints it only when it is not empty, and any
 * picture set on the view clears it.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.util.ColorNameMap
import app.util.DisplayUtils
import app.util.drawTextCentered
import coil.load
import com.norlavik.android.app.base.R
import imageloader.clearImage

/**
 * A user's or workspace's avatar: the picture at a URL, else a letter on a coloured disc, else
 * the default picture. Shape 0 is a circle, shape 1 a rounded square.
 */
class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    private var shape = 0
    private var letter = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = Rect()

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (shape == 0) {
                    outline.setOval(0, 0, view.width, view.height)
                } else {
                    outline.setRoundRect(0, 0, view.width, view.height, DisplayUtils.dp(6f).toFloat())
                }
            }
        }
        clipToOutline = true
    }

    fun setShape(shape: Int) {
        this.shape = shape
        // invalidateOutline makes the provider run again with the new shape.
        invalidateOutline()
    }

    fun loadAvatarWithColor(url: String?, letter: String?, color: String?) {
        // Reset first so a URL or the default picture never shows an earlier letter.
        this.letter = ""
        when {
            !url.isNullOrEmpty() -> load(url) {
                placeholder(R.drawable.ic_leading_default)
                error(R.drawable.ic_leading_default)
            }
            !letter.isNullOrEmpty() -> {
                clearImage()
                // The letter is assigned after this call, because setImageDrawable empties it.
                setImageDrawable(null)
                // Only the first character is drawn.
                this.letter = letter.substring(0, 1)
                // A colour is "#rrggbb" or one of the app's colour names.
                paint.color = if (color != null && color.startsWith("#")) Color.parseColor(color)
                else ContextCompat.getColor(context, ColorNameMap.getColorId(color))
            }
            else -> {
                clearImage()
                setImageResource(R.drawable.ic_leading_default)
            }
        }
        invalidate()
    }

    /** A picture set on the view (an icon on a recycled row) drops an earlier letter. */
    override fun setImageDrawable(drawable: Drawable?) {
        letter = ""
        super.setImageDrawable(drawable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letter.isEmpty()) return
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // Text is half the view's height, for example 24 px on a 48 px avatar, centred within
            // bounds.
            textSize = height * 0.5f
        }
        bounds.set(0, 0, width, height)
        canvas.drawTextCentered(letter, bounds, textPaint)
    }
}
