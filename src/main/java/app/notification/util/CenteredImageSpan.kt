/*
 * Draws an image span centred on the text line's vertical middle instead of resting on the
 * baseline.
 */
package app.notification.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int,
                      y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        val fontMetricsInt = paint.fontMetricsInt
        // Example: y=100, ascent=-40 and descent=10 give (10+200-40)/2=85; a drawable 20 tall then
        // gets top 85-10=75.
        val transY = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 -
                drawable.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
