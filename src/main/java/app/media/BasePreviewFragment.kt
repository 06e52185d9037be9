/*
 * Base for preview pages that show one ThumbViewInfo in a SmoothImageView placed over rootView.
 * Subclasses must assign imageView and rootView before setupViews runs, and they supply full-image
 * loading and the transform listener. initData reads the content and the transition flag from
 * arguments. setupViews uses that flag to pick the background and sends taps and transform-out to
 * the hosting activity as a close request.
 */
package app.media

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.norlavik.android.app.base.preview.SmoothImageView
import com.norlavik.android.app.base.preview.ThumbViewInfo
import ui.base.BaseBindingFragment
import ui.zoom.PhotoViewAttacher
import ui.zoom.PreviewCloseListener

abstract class BasePreviewFragment<T : ViewBinding> : BaseBindingFragment<T>() {
    lateinit var imageView: SmoothImageView
    lateinit var rootView: ViewGroup
    private var transPhoto = false
    var thumbInfo: ThumbViewInfo? = null
    val binding: T get() = mBinding

    /**
     * Scoped to the activity, so every preview fragment in it shares one AttachmentViewModel and
     * its items map.
     */
    val previewViewModel: AttachmentViewModel by activityViewModels()

    abstract fun loadFullImage()

    abstract fun setupTransformListener(listener: SmoothImageView.TransformCallback?)

    override fun initData() {
        arguments?.let {
            thumbInfo = it.getParcelable(ARGS_CONTENT)
            transPhoto = it.getBoolean(ARGS_IS_TRANS_PHOTO)
        }
    }

    override fun setupViews() {
        super.setupViews()
        imageView.setDrag(false, 0.5f)
        imageView.setMinimumScale(0.7f)
        // 非转场动画时直接使用黑色背景
        if (!transPhoto) {
            rootView.setBackgroundColor(Color.BLACK)
        }
        imageView.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
            override fun onPhotoTap(view: View, x: Float, y: Float) {
                // Taps only notify the activity when checkMinScale holds and the activity
                // implements PreviewCloseListener.
                if (imageView.checkMinScale()) {
                    (activity as? PreviewCloseListener)?.onCloseRequested()
                }
            }

            override fun onOutsidePhotoTap() {}
        })
        imageView.setTransformOutListener(object : SmoothImageView.TransformOutListener {
            override fun onTransformOut() {
                (activity as? PreviewCloseListener)?.onCloseRequested()
            }
        })
    }

    override fun isGreyBackground(): Boolean = false
    override fun shouldWrapWithFrame(): Boolean = false

    open fun setRootBackground(color: Int) {
        rootView.setBackgroundColor(color)
    }

    /**
     * Replaces the alpha byte of color with alpha scaled to 0..255. For example, alpha 0.5 and
     * 0xFF123456 give 0x7F123456. Alpha values outside 0..1 are clamped.
     */
    open fun blendAlpha(alpha: Float, color: Int): Int {
        return (((alpha * 255).toInt()).coerceAtLeast(0).coerceAtMost(255) shl 24) + (color and 0x00FFFFFF)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag stays false after the view is destroyed, until initData reads the arguments
        // again.
        transPhoto = false
    }

    companion object {
        const val ARGS_CONTENT = "arg_content"
        const val ARGS_IS_TRANS_PHOTO = "arg_is_trans_photo"
    }
}
