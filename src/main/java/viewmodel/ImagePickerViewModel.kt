/*
 * Loads the picker's media on an IO coroutine and hands the built folders to the listener on the
 * main thread. It also loads video thumbnails into image views. queryMedia reads the media store
 * rows that SelectionState allows, and loadMedia groups them into folders. coverPaths is the state
 * that links each loadVideoCover call to its later result.
 */
package viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.widget.ImageView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.listener.ItemsListener
import app.media.model.MediaFile
import app.media.model.MediaFolder
import app.picker.SelectionState
import com.norlavik.android.app.base.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

/**
 * The picker's media: the device's pictures (and videos when shown) from the media store, newest
 * first, in one folder of everything followed by one folder per bucket.
 */
class ImagePickerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The last path asked for each view; weak keys let a dropped view leave the map.
     */
    private val coverPaths = WeakHashMap<ImageView, String>()

    fun loadMedia(listener: ItemsListener) {
        viewModelScope.launch(Dispatchers.IO) {
            val files = queryMedia()
            val all = MediaFolder(0, getApplication<Application>().getString(R.string.image_picker_all),
                files.firstOrNull()?.path ?: "", false, ArrayList(files))
            val folders = arrayListOf(all)
            // groupBy keeps the order in which buckets first appear, so with rows newest first the
            // folders follow the order of each bucket's newest file. That file, list[0], is the
            // folder's cover. Ids run from 1, after the all-folder's 0.
            files.groupBy { it.folderName }.entries.forEachIndexed { i, (name, list) ->
                folders.add(MediaFolder(i + 1, name, list[0].path, false, ArrayList(list)))
            }
            withContext(Dispatchers.Main) { listener.onItems(folders) }
        }
    }

    /** A video's duration is at least 1 (MediaAdapter tells videos by it). */
    private fun queryMedia(): List<MediaFile> {
        val config = SelectionState.getInstance()
        // Media store type 1 is image and 3 is video.
        val types = if (config.showVideo) "(1,3)" else "(1)"
        val result = ArrayList<MediaFile>()
        getApplication<Application>().contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION),
            MediaStore.Files.FileColumns.MEDIA_TYPE + " IN " + types, null,
            MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                val path = c.getString(0) ?: continue
                val mime = c.getString(1) ?: ""
                if (!config.showGif && mime == "image/gif") continue
                val type = c.getInt(2)
                // A video stored with duration 0 gets 1, so it still counts as a video; 4500 stays
                // 4500.
                val duration = if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) maxOf(c.getLong(5), 1) else 0
                result.add(MediaFile(path, mime, type, c.getString(3) ?: "", duration, c.getLong(4)))
            }
        }
        return result
    }

    fun loadVideoCover(imageView: ImageView, path: String) {
        // Cleared first so a reused view shows nothing while its new cover loads.
        imageView.setImageDrawable(null)
        coverPaths[imageView] = path
        viewModelScope.launch(Dispatchers.IO) {
            // A thumbnail that fails or comes back null leaves the view empty.
            val cover: Bitmap? = runCatching {
                @Suppress("DEPRECATION")
                ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
            }.getOrNull()
            if (cover != null) withContext(Dispatchers.Main) {
                // Skips the cover when the view was given another path meanwhile.
                if (coverPaths[imageView] == path) imageView.setImageBitmap(cover)
            }
        }
    }
}
