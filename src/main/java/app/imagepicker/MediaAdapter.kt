/*
 * Lays out a grid of media files, optionally led by a camera cell, and marks which files are
 * selected. When SelectionState enables the camera, each position is shifted past the camera cell
 * before it is turned into a view type and a file. Types 2 and 3 are bound through bindMedia,
 * which tints and checks selected paths and then loads a thumbnail, or a video cover with its
 * duration. Clicks on a cell and on its check icon go to the OnMediaClickListener with the adapter
 * position.
 */
package app.imagepicker

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.model.MediaFile
import app.picker.ImageSelection
import app.picker.SelectionState
import app.util.MediaUtils
import viewmodel.ImagePickerViewModel
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.imagepicker.view.SquareImageView
import com.norlavik.android.app.base.imagepicker.view.SquareRelativeLayout
import java.util.Locale

class MediaAdapter(
    private val context: Context,
    private val mediaFiles: MutableList<MediaFile>,
    private val viewModel: ImagePickerViewModel
) :
    RecyclerView.Adapter<MediaAdapter.BaseViewHolder>() {
    private var listener: OnMediaClickListener? = null
    /**
     * Read once when the adapter is built; later changes in SelectionState do not shift this
     * adapter's positions.
     */
    private val showCamera = SelectionState.getInstance().showCamera

    /**
     * 点击选中/取消
     */
    fun handleCheckClick(position: Int, view: View) {
        // Only reached from check icons wired in onBindViewHolder, which happens only while a
        // listener is set.
        listener!!.onCheckClick(view, position)
    }

    /**
     * Position 0 is the camera cell when showCamera is on, so it has no file. For example, with
     * the camera, position 3 maps to mediaFiles[2].
     */
    fun getItem(i: Int): MediaFile? {
        return if (showCamera) {
            if (i == 0) null else mediaFiles[i - 1]
        } else mediaFiles[i]
    }

    fun setOnMediaClickListener(listener: OnMediaClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return if (showCamera) mediaFiles.size + 1 else mediaFiles.size
    }

    /**
     * Types: 1 is the camera cell, 2 is an image or GIF, 3 is a video. onCreateViewHolder picks
     * the layout and holder class from this value.
     */
    override fun getItemViewType(i: Int): Int {
        var index = i
        if (showCamera) {
            if (i == 0) {
                return 1
            }
            index -= 1
        }
        // duration > 0 is what marks an item as video here, and bindMedia formats that same field
        // as the duration.
        return if (mediaFiles[index].duration > 0) 3 else 2
    }


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        if (viewType == 1) { //Camera
            val view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_camera, null)
            return BaseViewHolder(view)
        } else if (viewType == 2) { //Gif、Image
            val view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_image, null)
            return GifViewHolder(view)
        } else if (viewType == 3) { //Video
            val view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_video, null)
            return VideoViewHolder(view)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_file, null)
        return FileViewHolder(view)
    }

    /**
     * 图片绑定
     */
    private fun bindMedia(
        holder: MediaViewHolder,
        mediaFile: MediaFile
    ) {
        val path = mediaFile.path
        if (!TextUtils.isEmpty(path)) {
            if (ImageSelection.getInstance().isSelected(path)) { //已选中
                // Darkens selected thumbnails with a translucent black filter. The else branch
                // clears it so a recycled cell does not stay dark.
                holder.imageView.setColorFilter(Color.parseColor("#77000000"))
                holder.checkIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.mipmap.icon_image_checked,
                        null
                    )
                )
            } else {
                holder.imageView.setColorFilter(null)
                holder.checkIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.mipmap.icon_image_check,
                        null
                    )
                )
            }
            if (holder is GifViewHolder) {
                // Takes the text after the last dot, so "a/b.gif" gives "GIF". A path without a
                // dot is compared whole.
                val extension = path.substring(path.lastIndexOf(".") + 1)
                    .uppercase(Locale.ROOT)
                if (extension == "GIF") {
                    holder.gifIcon.visibility = View.VISIBLE
                } else {
                    holder.gifIcon.visibility = View.GONE
                }
                try {
                    SelectionState.getInstance()
                        .imageLoader!!.loadImage(holder.imageView, path)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            if (holder is VideoViewHolder) {
                // Video cells show the duration formatted by MediaUtils and take their cover from
                // the view model rather than the image loader.
                val duration =
                    MediaUtils.formatDuration(
                        mediaFile.duration
                    )
                holder.durationText.text = duration
                viewModel.loadVideoCover(holder.imageView, path)
            }
        }
    }

    override fun onBindViewHolder(
        baseViewHolder: BaseViewHolder,
        i: Int
    ) {
        // The camera cell (type 1) gets no media binding, only the click handler below.
        val viewType = getItemViewType(i)
        if (viewType == 2 || viewType == 3) {
            val mediaViewHolder = baseViewHolder as MediaViewHolder
            val mediaFile = getItem(i)
            // getItem returns null only for the camera position, which never has type 2 or 3, so
            // the file is present here.
            bindMedia(mediaViewHolder, mediaFile!!)
        }
        // The handlers capture the bound position i. A listener set after binding only reaches
        // cells bound later.
        if (listener != null) {
            baseViewHolder.itemLayout.setOnClickListener { view -> listener!!.onItemClick(view, i) }
            if (baseViewHolder is MediaViewHolder) {
                baseViewHolder.checkIcon.setOnClickListener { view -> handleCheckClick(i, view) }
            }
        }
    }

    /**
     * Used directly for the camera cell. Every layout inflated here must contain srl_item, which
     * receives the item click.
     */
    open class BaseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val itemLayout: SquareRelativeLayout

        init {
            itemLayout = itemView.findViewById<View>(com.norlavik.android.app.base.R.id.srl_item) as SquareRelativeLayout
        }
    }

    /**
     * Image and video cells share the image and check views, so bindMedia can set selection state
     * on either.
     */
    open class MediaViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val imageView: SquareImageView
        val checkIcon: ImageView

        init {
            imageView =
                itemView.findViewById<View>(com.norlavik.android.app.base.R.id.iv_item_image) as SquareImageView
            checkIcon =
                itemView.findViewById<View>(com.norlavik.android.app.base.R.id.iv_item_check) as ImageView
        }
    }

    class GifViewHolder(itemView: View) :
        MediaViewHolder(itemView) {
        val gifIcon: ImageView

        init {
            gifIcon =
                itemView.findViewById<View>(com.norlavik.android.app.base.R.id.iv_item_gif) as ImageView
        }
    }

    class VideoViewHolder(itemView: View) :
        MediaViewHolder(itemView) {
        val durationText: TextView

        init {
            durationText = itemView.findViewById<View>(
                com.norlavik.android.app.base.R.id.tv_item_videoDuration
            ) as TextView
        }
    }

    /**
     * 其他文件 视图
     */
    class FileViewHolder(itemView: View) :
        MediaViewHolder(itemView) {
        init {
            itemView.findViewById<View>(com.norlavik.android.app.base.R.id.tv_item_videoDuration) as TextView
        }
    }

    interface OnMediaClickListener {
        fun onItemClick(view: View?, position: Int)

        /**
         * 点击选中/取消
         */
        fun onCheckClick(view: View?, position: Int)
    }
}
