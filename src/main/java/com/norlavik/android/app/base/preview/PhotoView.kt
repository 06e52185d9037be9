/*
 * An image view that hands its drawing matrix and its touch handling (zoom, rotation, taps,
 * flings, long clicks) to a PhotoViewAttacher. Nearly every public method forwards to that
 * attacher. The view fixes its own ImageView scale type to MATRIX, and the requested scale type
 * goes to the attacher. It waits in pendingScaleType while no attacher exists. The attacher is
 * built in init and again on attach to window, and is released and nulled on detach, so the
 * forwarding methods that use attacher!! throw while detached. Frame and image changes call update
 * so the attacher recomputes its matrix.
 */
package com.norlavik.android.app.base.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView.ScaleType
import androidx.appcompat.widget.AppCompatImageView
import ui.zoom.IPhotoView
import ui.zoom.PhotoViewAttacher

open class PhotoView(
    context: Context, attr: AttributeSet?,
    defStyle: Int
) : AppCompatImageView(context, attr, defStyle), IPhotoView {
    private var attacher: PhotoViewAttacher? = null
    private var pendingScaleType: ScaleType? = null
    open var DEFAULT_MAX_SCALE = 3.0f
    open var DEFAULT_MID_SCALE = 1.75f
    open var DEFAULT_MIN_SCALE = 1.0f
    open var DEFAULT_ZOOM_DURATION = 200

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, -1)

    init {
        // Calling super bypasses the override below, so the base ImageView always draws through
        // the matrix the attacher supplies.
        super.setScaleType(ScaleType.MATRIX)
        initAttacher()
    }

    open fun setOnSingleFlingListener(onSingleFlingListener: PhotoViewAttacher.OnSingleFlingListener) {
        attacher!!.setOnSingleFlingListener(onSingleFlingListener)
    }


    /**
     * The attacher is cleaned up and released before it is nulled, and onAttachedToWindow builds a
     * new one.
     */
    public override fun onDetachedFromWindow() {
        attacher!!.cleanup()
        attacher!!.release()
        attacher = null
        super.onDetachedFromWindow()
    }

    open fun setAllowParentInterceptOnEdge(allowParentInterceptOnEdge: Boolean) {
        attacher!!.allowParentInterceptOnEdge = allowParentInterceptOnEdge
    }

    public override fun setOnLongClickListener(listener: View.OnLongClickListener?) {
        attacher!!.onLongClickListener = listener
    }

    open fun getDisplayRect(): RectF? {
        return attacher!!.displayRect
    }


    open fun setOnDoubleTapListener(onDoubleTapListener: GestureDetector.OnDoubleTapListener?) {
        attacher!!.onDoubleTapListener = onDoubleTapListener
    }

    open fun setOnMatrixChangeListener(listener: PhotoViewAttacher.OnMatrixChangeListener?) {
        attacher!!.onMatrixChangeListener = listener
    }

    open fun setOnPhotoTapListener(listener: PhotoViewAttacher.OnPhotoTapListener?) {
        attacher!!.onPhotoTapListener = listener
    }

    open fun setOnScaleChangeListener(onScaleChangeListener: PhotoViewAttacher.OnScaleChangeListener) {
        attacher!!.onScaleChangeListener = onScaleChangeListener
    }

    open fun setOnViewTapListener(listener: PhotoViewAttacher.OnViewTapListener?) {
        attacher!!.onViewTapListener = listener
    }

    open fun getMaximumScale(): Float {
        return attacher!!.maximumScale
    }

    open fun setMaximumScale(maximumScale: Float) {
        attacher!!.maximumScale = maximumScale
    }

    open fun getMediumScale(): Float {
        return attacher!!.mediumScale
    }

    open fun setMediumScale(mediumScale: Float) {
        attacher!!.mediumScale = mediumScale
    }

    open fun getMinimumScale(): Float {
        return attacher!!.minimumScale
    }

    open fun setMinimumScale(minimumScale: Float) {
        attacher!!.minimumScale = minimumScale
    }

    open fun getScale(): Float {
        return attacher!!.scale
    }

    /**
     * This returns the scale type the attacher applies, not the MATRIX type the base class
     * actually uses.
     */
    override fun getScaleType(): ScaleType? {
        return attacher!!.scaleType
    }

    open val visibleRectangleBitmap: Bitmap?
        get() = attacher!!.visibleRectangleBitmap

    open fun setRotationBy(degrees: Float) {
        attacher!!.setRotationBy(degrees)
    }

    open fun setRotationTo(degrees: Float) {
        attacher!!.setRotationTo(degrees)
    }

    open fun setScale(scale: Float) {
        attacher!!.setScale(scale)
    }

    open fun setScale(scale: Float, animate: Boolean) {
        attacher!!.setScale(scale, animate)
    }

    /**
     * A scale type set while no attacher exists is stored here, and initAttacher applies it once
     * an attacher is created.
     */
    override fun setScaleType(scaleType: ScaleType) {
        if (attacher != null) {
            attacher!!.scaleType = scaleType
        } else {
            pendingScaleType = scaleType
        }
    }

    open fun setZoomTransitionDuration(milliseconds: Int) {
        attacher!!.setZoomTransitionDuration(milliseconds)
    }

    /**
     * This exposes the attacher as IPhotoView, and it is null while the view is detached.
     */
    open val iPhotoViewImplementation: IPhotoView?
        get() = attacher

    open fun setZoomable(zoomable: Boolean) {
        attacher!!.setZoomable(zoomable)
    }

    /**
     * This reports the attacher's computed matrix rather than the base ImageView's own.
     */
    override fun getImageMatrix(): Matrix {
        return attacher!!.getImageMatrix()
    }

    /**
     * This recreates the attacher that onDetachedFromWindow dropped, before the base class
     * finishes attaching.
     */
    override fun onAttachedToWindow() {
        initAttacher()
        super.onAttachedToWindow()
    }

    /**
     * A new size changes how the image fits, so the attacher recalculates. The null check covers
     * layout while detached.
     */
    override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        val isFrame = super.setFrame(left, top, right, bottom)
        if (null != attacher) attacher!!.update()
        return isFrame
    }

    /**
     * The null check is needed because an image can be set while the view is detached, or before
     * init has built the attacher.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (null != attacher) attacher!!.update()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        if (null != attacher) attacher!!.update()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        if (null != attacher) attacher!!.update()
    }

    /**
     * A new attacher is made when none exists or when the current one no longer reports an image
     * view. Any pending scale type is then passed through setScaleType, which now reaches the
     * attacher.
     */
    private fun initAttacher() {
        if (attacher == null || attacher!!.getImageView() == null) attacher =
            PhotoViewAttacher(this)
        if (null != pendingScaleType) {
            setScaleType(pendingScaleType!!)
            pendingScaleType = null
        }
    }

}
