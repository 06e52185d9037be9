/*
 * Draws a bitmap-backed image clipped to a rounded rectangle by painting it through a BitmapShader
 * instead of the normal ImageView drawing. Radii come from XML in init, and a positive single
 * radius overrides the separate x and y radii. onDraw rebuilds the shader only when the drawable
 * instance changes, and onSizeChanged clears that cache so the next draw crops again for the new
 * size. Non-bitmap drawables and drawing failures fall back to the standard ImageView drawing, and
 * the three radii are carried through state save and restore by SavedState.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.norlavik.android.app.base.R
import kotlin.jvm.JvmField
import kotlin.math.abs
import util.Logger

class RoundCornerImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int = -1
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The shader and lastDrawable cache the prepared bitmap between draws, so cropping and scaling
     * happen only when the drawable or the view size changes.
     */
    private var shader: BitmapShader? = null
    private var paint: Paint? = null
    private var lastDrawable: BitmapDrawable? = null
    private var radiusX: Int = 0
    private var radiusY: Int = 0

    private var radius: Int = 0

    companion object {}

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView)
                .apply {
                    radiusX = getDimensionPixelSize(R.styleable.RoundCornerImageView_xRadius, 0)
                    radiusY = getDimensionPixelSize(R.styleable.RoundCornerImageView_yRadius, 0)
                    radius = getDimensionPixelSize(R.styleable.RoundCornerImageView_android_radius, 0)
                    recycle()
                }

        }
        paint = Paint()
        paint?.apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
    }

    /**
     * Center-crops the source to the view's aspect ratio and scales it to fill the view. For
     * example, a 200x100 view and a 100x100 bitmap give widthScale 2 and heightScale 1, so scale
     * is 2 and translateY is |100-200|/2 = 50 view pixels, or 25 source pixels. The result keeps
     * source rows 25 to 75 (100x50) and scales them to 200x100.
     */
    fun cropCenter(source: Bitmap?, viewWidth: Int, viewHeight: Int): Bitmap? {
        if (source == null) return null
        val widthScale = viewWidth.toFloat() / source.width.toFloat()
        val heightScale = viewHeight.toFloat() / source.height.toFloat()

        var scale: Float
        var translateX = 0f
        var translateY = 0f

        // Taking the larger scale makes the image cover the whole view, and the excess on the
        // other axis is cropped equally from both sides.
        if (widthScale > heightScale) {
            scale = widthScale
            val scaledHeight = scale * source.height
            translateY = abs((viewHeight.toFloat() - scaledHeight) / 2)
        } else {
            scale = heightScale
            val scaledWidth = scale * source.width
            translateX = abs((viewWidth.toFloat() - scaledWidth) / 2)
        }

        // The offsets were measured in scaled pixels, but createBitmap crops in source pixels
        // before applying the matrix, so they are divided back by the scale.
        if (scale != 0f) {
            translateX /= scale
            translateY /= scale
        }

        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(
            source, translateX.toInt(), translateY.toInt(),
            (source.width - 2 * translateX).toInt(), (source.height - 2 * translateY).toInt(), matrix, true
        )
    }

    override fun onDraw(canvas: Canvas) {
        val currentDrawable = drawable
        if (currentDrawable is BitmapDrawable) {
            var source = currentDrawable
            // The shader is rebuilt only for a new drawable instance; onSizeChanged resets
            // lastDrawable so that a resize also forces a rebuild.
            if (lastDrawable != source) {
                lastDrawable = currentDrawable
                var bitmap: Bitmap? = currentDrawable.bitmap
                // A bitmap that already matches the view size is used as it is, without cropping.
                if ((bitmap!!.width != width) || (bitmap.height != height)) {
                    bitmap = cropCenter(bitmap, width, height)
                }
                if (bitmap == null) {
                    super.onDraw(canvas)
                    return
                }
                // CLAMP repeats the edge pixels wherever the bitmap falls short of the rectangle,
                // for example when integer rounding in cropCenter leaves it a pixel small.
                shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                paint?.shader = shader
            }
            try {
                // A positive single radius applies to both axes and takes precedence; otherwise
                // the separate x and y radii are used, and both at 0 give square corners.
                if (radius > 0) {
                    canvas.drawRoundRect(
                        0f, 0f, width.toFloat(), height.toFloat(),
                        radius.toFloat(), radius.toFloat(), paint!!
                    )
                } else {
                    canvas.drawRoundRect(
                        0f, 0f, width.toFloat(), height.toFloat(),
                        radiusX.toFloat(), radiusY.toFloat(), paint!!
                    )
                }
            } catch (throwable: Exception) {
                // Any exception while drawing is logged, and the plain ImageView drawing is used
                // for that frame.
                Logger.logError("RoundCornerImageView", throwable)
                super.onDraw(canvas)
            }

        } else {
            super.onDraw(canvas)
        }
    }

    //防止屏幕翻转时radius丢失
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            // The superclass must receive its own wrapped state, not the SavedState wrapper.
            super.onRestoreInstanceState(state.getSuperState())
            radius = state.radius
            radiusX = state.radiusX
            radiusY = state.radiusY
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // When the superclass returns no state, nothing is wrapped, so the radii are not saved in
        // that case.
        return if (superState != null) SavedState(superState, radius, radiusX, radiusY) else superState
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        lastDrawable = null
    }

    internal class SavedState : View.BaseSavedState {
        var radius: Int = 0
        var radiusX: Int = 0
        var radiusY: Int = 0

        constructor(superState: Parcelable, radius: Int, radiusX: Int, radiusY: Int) : super(superState) {
            this.radius = radius
            this.radiusX = radiusX
            this.radiusY = radiusY
        }

        /**
         * Fields are read in the same order writeToParcel writes them: radius, radiusX, radiusY.
         */
        constructor(parcel: Parcel) : super(parcel) {
            radius = parcel.readInt()
            radiusX = parcel.readInt()
            radiusY = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(radius)
            out.writeInt(radiusX)
            out.writeInt(radiusY)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
