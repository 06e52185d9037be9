/*
 * Shows each media folder as a RecyclerView row with its name, file count and cover, and puts a
 * check icon on the one row whose index equals selectedIndex. A click on a row is wired only when
 * a listener is set. It stores the new index, asks RecyclerView to rebind every row so the check
 * icon moves, then reports the view and position to the listener. Covers are drawn by the image
 * loader held in SelectionState, and any exception is caught and logged so one bad cover does not
 * stop binding.
 */
package app.imagepicker

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.model.MediaFolder
import app.picker.SelectionState
import com.norlavik.android.app.base.R

class FolderAdapter(
    private val context: Context,
    private val mediaFolderList: List<MediaFolder>,
    private var selectedIndex: Int
) :
    RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
    private var listener: OnFolderClickListener? = null

    /**
     * Rebinding every row is what clears the old check icon. The position is the index into
     * mediaFolderList captured when the row was bound.
     */
    private fun selectFolder(position: Int, view: View) {
        selectedIndex = position
        notifyDataSetChanged()
        listener!!.onItemClick(view, position)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): FolderViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_folder, null)
        return FolderViewHolder(view)
    }

    fun setOnFolderClickListener(listener: OnFolderClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return mediaFolderList.size
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(
        folderViewHolder: FolderViewHolder,
        i: Int
    ) {
        val mediaFolder = mediaFolderList[i]
        val coverPath = mediaFolder.folderCover
        val folderName = mediaFolder.folderName
        val imageSize = mediaFolder.mediaFileList.size
        // With an empty name the text is cleared, so a recycled row does not keep the name it showed
        // before.
        if (!TextUtils.isEmpty(folderName)) {
            folderViewHolder.folderName.text = folderName
        } else {
            folderViewHolder.folderName.text = ""
        }
        // The count is the size of the folder's mediaFileList at bind time, placed into the
        // image_num string template.
        folderViewHolder.imageSize.text =
            String.format(context.getString(R.string.image_num), imageSize)
        if (selectedIndex == i) {
            folderViewHolder.checkIcon.visibility = View.VISIBLE
        } else {
            folderViewHolder.checkIcon.visibility = View.GONE
        }
        try {
            SelectionState.getInstance()
                .imageLoader!!.loadImage(folderViewHolder.imageCover, coverPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Rows bound before setOnFolderClickListener is called get no click handler until they are
        // bound again, so set the listener before the list is shown.
        if (listener != null) {
            folderViewHolder.itemView.setOnClickListener { view -> selectFolder(i, view) }
        }
    }

    interface OnFolderClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    class FolderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val imageCover: ImageView
        val folderName: TextView
        val imageSize: TextView
        val checkIcon: ImageView

        init {
            imageCover = itemView.findViewById<View>(R.id.iv_item_imageCover) as ImageView
            folderName = itemView.findViewById<View>(R.id.tv_item_folderName) as TextView
            imageSize = itemView.findViewById<View>(R.id.tv_item_imageSize) as TextView
            checkIcon = itemView.findViewById<View>(R.id.iv_item_check) as ImageView
        }
    }
}
