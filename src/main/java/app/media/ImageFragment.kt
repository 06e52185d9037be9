/*
 * Shows one full-screen image preview: it reads its thumbnail info, loads the URL through Coil
 * into a zoomable image view, and hides the loading spinner once the request settles. A successful
 * load is also written as a PNG into the app cache on a background coroutine, and the file is then
 * handed back on the main thread to the shared preview view model as Ready or Error. A 403
 * "Forbidden" response shows an error layout, marks the item Forbidden and records the URL in the
 * shared BlockedUrls set. The background fades with the image's alpha, and enter and exit
 * animations go through the image view's transform calls.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import ui.zoom.BlockedUrls
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.preview.SmoothImageView
import com.norlavik.android.app.base.preview.ThumbViewInfo
import com.tencent.smtt.utils.Md5Utils
import app.binding.ImageFragmentBinding
import event.ForbiddenEvent
import ioutil.IoUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import util.Logger
import util.hide
import util.show
import coil.Coil
import coil.network.HttpException
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.target.Target
import coil.util.CoilUtils

class ImageFragment : BasePreviewFragment<ImageFragmentBinding>() {

    companion object {
        private const val TAG = "ImageFragment"

        /**
         * Builds the fragment with its arguments in a Bundle, so they survive the system
         * recreating the fragment.
         */
        @JvmStatic
        fun newInstance(
            viewInfo: ThumbViewInfo,
            isTransPhoto: Boolean
        ): ImageFragment {
            val fragment = ImageFragment()
            val bundle = Bundle()
            bundle.putParcelable("arg_content", viewInfo)
            bundle.putBoolean("arg_is_trans_photo", isTransPhoto)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.debug(TAG, "onResume")
    }

    override fun onStart() {
        super.onStart()
        Logger.debug(TAG, "onStart")
    }

    override fun onPause() {
        super.onPause()
        Logger.debug(TAG, "onPause")
    }

    override fun setupViews() {
        // The views are assigned before super.setupViews() runs, so it already sees them set.
        rootView = binding.rootView
        imageView = binding.photoView

        super.setupViews()
        // The local copy lets the lambda use a stable, smart-cast value instead of rereading the
        // property.
        val thumbInfo = thumbInfo

        thumbInfo?.let { info ->
            imageView.setThumbRect(info.bounds)
            rootView.tag = info.url

            //加载loading
            binding.loadingProgressImage.show()

            // Clears any request still attached to this view before a new one starts.
            CoilUtils.clear(imageView)
            val imageLoader = Coil.imageLoader(imageView.context)
            val builder = ImageRequest.Builder(imageView.context).data(info.url).target(imageView)
            builder.error(R.drawable.ic_default_image)
            // The listener handles the spinner and failure state, while the Target below handles
            // the drawables, so each error reaches both.
            builder.listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {
                }

                override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                    binding.loadingProgressImage.hide()

                }

                override fun onCancel(request: ImageRequest) {
                    binding.loadingProgressImage.hide()
                }

                override fun onError(request: ImageRequest, throwable: Throwable) {
                    // Only a 403 whose reason phrase is exactly "Forbidden" goes to the blocked
                    // path; any other failure just hides the spinner and leaves the error
                    // drawable.
                    binding.loadingProgressImage.hide()
                    if (throwable is HttpException) {
                        val response = throwable.response
                        if (response.code() == 403  && response.message() == "Forbidden") {
                            binding.errorLayout.show()
                            binding.errorLayout.setErrorTop(280)
                            // BlockedUrls is shared, so the ForbiddenEvent is posted only the
                            // first time a URL is added, even if several fragments fail on it.
                            if(!BlockedUrls.blockedUrls.contains(info.url)){
                                BlockedUrls.blockedUrls.add(info.url)
                                EventBus.getDefault().post(ForbiddenEvent(info.url))
                            }
                            (previewViewModel.items[info.url])?.updateState(LoadState.Forbidden)
                        }

                    }
                }
            })
            // This Target replaces the earlier target(imageView), so the drawable has to be set on
            // the view here, and this is where the cache write starts.
            builder.target(object : Target {
                override fun onSuccess(result: Drawable) {
                    val drawable = result
                    imageView.setImageDrawable(drawable)
                    cacheBitmap(info.url, drawable)
                }

                override fun onError(error: Drawable?) {
                    val drawable = error
                    imageView.setImageDrawable(drawable)
                }

                override fun onStart(placeholder: Drawable?) {
                }
            })
            imageLoader.enqueue(builder.build())

        }


        //背景渐变
        imageView.setAlphaChangeListener(object : SmoothImageView.OnAlphaChangeListener {
            override fun onAlphaChange(alpha: Int) {
                // Maps the 0–255 alpha to a fraction, so 255 gives 1.0 and 128 gives about 0.502
                // for blending the black background.
                val fraction = alpha / 255f
                rootView.setBackgroundColor(blendAlpha(fraction, Color.BLACK))
            }
        })
    }

    override fun loadFullImage() {
        // The background stays transparent while the enter animation runs and turns black only
        // when it completes.
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        imageView.transformIn(object : SmoothImageView.TransformCallback {
            override fun onTransformCompleted(state: SmoothImageView.TransformState) {
                rootView.setBackgroundColor(Color.BLACK)
            }
        })
    }

    override fun setupTransformListener(listener: SmoothImageView.TransformCallback?) {
        // While the spinner is still showing, the exit animation is skipped and the listener is
        // told at once that the transform is out.
        if (binding.loadingProgressImage.visibility == View.VISIBLE) {
            listener?.onTransformCompleted(SmoothImageView.TransformState.STATE_OUT)
        } else {
            imageView.transformOut(listener)
        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageFragmentBinding {
        return ImageFragmentBinding.inflate(inflater, container, false)
    }


    /**
     * This runs on the main thread after the cache write. The isAdded guard stops it touching the
     * view model once the fragment has detached; an unknown URL is ignored. The file is attached
     * even when it is missing, along with the Error state.
     */
    fun applyLoadedFile(url: String, file: File) {
        if (!isAdded) {
            return
        }
        val data = (previewViewModel.items[url])
        if (data != null) {
            if (file.exists()) {
                data.updateState(LoadState.Ready)
            } else {
                data.updateState(LoadState.Error)
            }
            data.updateFile(file)
        }
    }

    // Writes the image to the cache dir, then reports the file on the main thread.
    fun cacheBitmap(url: String, drawable: Drawable) {
        // The file name is the MD5 of the URL, so each URL maps to one cache file. An existing
        // file is reused without rewriting it, and a failed compress or an exception deletes it.
        // The finally block always reports back, so a deleted file ends as Error.
        lifecycleScope.launch(Dispatchers.IO) {
            val file = File(
                BaseApplication.instance.cacheDir,
                Md5Utils.getMD5(url)
            )
            var os: FileOutputStream? = null
            try {
                if (!file.exists()) {
                    file.createNewFile()
                    val bitmap = drawable.toBitmap()
                    os = FileOutputStream(file)
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, os)) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG,e)
                file.delete()
            }finally {
                IoUtils.closeQuietly(os)
                withContext(Dispatchers.Main) {
                    applyLoadedFile(url,file)
                }
            }
        }
    }

}
