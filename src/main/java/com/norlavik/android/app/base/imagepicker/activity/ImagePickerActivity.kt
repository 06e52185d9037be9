/*
 * Lets the user pick images from the device's media, folder by folder, take a new photo, or open a
 * full-screen preview, and returns the chosen paths with RESULT_OK. The choice lives in the shared
 * ImageSelection singleton, which initData seeds from SelectionState's limit and preset paths. The
 * grid, the preview screen and the commit button all read and change that one object. loadMedia
 * fills the folder list, showFolder copies one folder into the list the grid adapter holds, and
 * commit turns the current selection into the result and closes.
 */
package com.norlavik.android.app.base.imagepicker.activity

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.FolderAdapter
import app.imagepicker.MediaAdapter
import app.listener.ItemsListener
import app.media.model.MediaFile
import app.media.model.MediaFolder
import app.picker.ImageSelection
import app.picker.SelectionState
import com.norlavik.android.app.base.R
import media.MediaRepository
import viewmodel.ImagePickerViewModel
import java.io.File

/**
 * The picture picker that ImagePicker.startPicker opens: a grid of the device's media by folder.
 * The result carries the chosen paths as "selectItems".
 */
class ImagePickerActivity : BaseActivity() {
    private val viewModel: ImagePickerViewModel by viewModels()
    private lateinit var mTvCommit: TextView
    private lateinit var mTvFolderName: TextView
    private lateinit var mRvImages: RecyclerView
    private lateinit var mRvFolders: RecyclerView
    private lateinit var mediaAdapter: MediaAdapter
    /**
     * The same list instance is handed to MediaAdapter, so showFolder must clear and refill it in
     * place; assigning a new list would leave the grid showing the old one.
     */
    private val mediaFiles = ArrayList<MediaFile>()
    /**
     * Empty until loadMedia delivers its folders; showFolder indexes into it, so it may only run
     * after items arrive.
     */
    private var folders: List<MediaFolder> = ArrayList()
    /**
     * The media store entry the camera writes to, kept from takePhoto until the camera result so
     * it can be copied or deleted.
     */
    private var cameraUri: Uri? = null

    override val layoutId: Int
        get() = R.layout.activity_imagepicker

    override fun initViews() {
        findViewById<TextView>(R.id.tv_actionBar_title)!!.setText(R.string.image_picker_all)
        mTvCommit = findViewById<TextView>(R.id.tv_actionBar_commit)!!
        mTvFolderName = findViewById<TextView>(R.id.tv_main_imageFolders)!!
        mRvImages = findViewById<RecyclerView>(R.id.rv_main_images)!!
        mRvFolders = findViewById<RecyclerView>(R.id.rv_main_imageFolders)!!
        // Four thumbnails per row.
        mRvImages.layoutManager = GridLayoutManager(this, 4)
        mediaAdapter = MediaAdapter(this, mediaFiles, viewModel)
        mRvImages.adapter = mediaAdapter
        mRvFolders.layoutManager = LinearLayoutManager(this)
    }

    override fun initListeners() {
        findViewById<View>(R.id.iv_actionBar_back)!!.setOnClickListener { finish() }
        mTvCommit.setOnClickListener { commit() }
        // Tapping the folder name shows or hides the folder list.
        mTvFolderName.setOnClickListener {
            mRvFolders.visibility = if (mRvFolders.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        mediaAdapter.setOnMediaClickListener(object : MediaAdapter.OnMediaClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // A position with no media file (getItem returns null) is the camera cell.
                val file = mediaAdapter.getItem(position)
                when {
                    file == null -> takePhoto()
                    SelectionState.getInstance().showPreview -> {
                        // The preview works on a copy of the open folder's files placed in
                        // MediaRepository, and starts at this file's index in that list.
                        MediaRepository.getInstance().images = ArrayList(mediaFiles)
                        val intent = Intent(this@ImagePickerActivity, ImagePreActivity::class.java)
                            .putExtra(ImagePreActivity.imagePositionKey, mediaFiles.indexOf(file))
                        startActivityForResult(intent, REQUEST_PREVIEW)
                    }
                    else -> toggle(position, file)
                }
            }

            override fun onCheckClick(view: View?, position: Int) {
                // The check mark always toggles, even when tapping the picture opens the preview;
                // the camera cell has nothing to check.
                mediaAdapter.getItem(position)?.let { toggle(position, it) }
            }
        })
    }

    override fun initData() {
        val config = SelectionState.getInstance()
        val selection = ImageSelection.getInstance()
        // Clearing first drops picks left from an earlier session, so the selection starts as
        // exactly config.imagePaths.
        selection.clear()
        selection.maxCount = config.maxCount
        selection.addAllPaths(config.imagePaths)
        // Runs before media loads so preset choices already show in the button.
        updateCommitButton()
        viewModel.loadMedia(object : ItemsListener {
            override fun onItems(items: List<MediaFolder>) {
                folders = items
                val folderAdapter = FolderAdapter(this@ImagePickerActivity, items, 0)
                folderAdapter.setOnFolderClickListener(object : FolderAdapter.OnFolderClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        showFolder(position)
                        mRvFolders.visibility = View.GONE
                    }
                })
                mRvFolders.adapter = folderAdapter
                // The first folder is shown by default; with no folders the grid stays empty.
                if (items.isNotEmpty()) showFolder(0)
            }
        })
    }

    private fun showFolder(index: Int) {
        val folder = folders[index]
        mTvFolderName.text = folder.folderName
        mediaFiles.clear()
        mediaFiles.addAll(folder.mediaFileList)
        mediaAdapter.notifyDataSetChanged()
    }

    /** Same rules as the preview screen's check box: one kind of media when asked, at most maxCount. */
    private fun toggle(position: Int, file: MediaFile) {
        val selection = ImageSelection.getInstance()
        // When multiSelect is on and something is already chosen, the new file must be the same
        // media type as the first chosen path.
        if (SelectionState.getInstance().multiSelect && selection.selectedPaths.isNotEmpty() &&
            !selection.isSameMediaType(file.path, selection.selectedPaths[0])) {
            Toast.makeText(this, getString(R.string.single_type_choose), Toast.LENGTH_SHORT).show()
            return
        }
        // toggle returns false when the file cannot be added, which the message below reports as
        // the maxCount limit.
        if (selection.toggle(file.path)) {
            mediaAdapter.notifyItemChanged(position)
            updateCommitButton()
        } else {
            Toast.makeText(this, String.format(getString(R.string.select_image_max), selection.maxCount), Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateCommitButton() {
        val selection = ImageSelection.getInstance()
        // With 3 chosen and maxCount 9, confirm_msg is formatted with 3 and 9; with none, the
        // plain label shows and the button is disabled.
        val count = selection.selectedPaths.size
        mTvCommit.isEnabled = count > 0
        mTvCommit.text = if (count == 0) getString(R.string.confirm)
        else String.format(getString(R.string.confirm_msg), count, selection.maxCount)
    }

    private fun commit() {
        // Copied into an ArrayList because putStringArrayListExtra takes that type.
        val paths = ArrayList(ImageSelection.getInstance().selectedPaths)
        setResult(RESULT_OK, Intent().putStringArrayListExtra("selectItems", paths))
        finish()
    }

    /** The camera writes into a new media store entry; its copy in the cache becomes the choice. */
    private fun takePhoto() {
        // An empty ContentValues creates a blank image entry for the camera to fill; if the insert
        // returns null, nothing happens.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()) ?: return
        cameraUri = uri
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), REQUEST_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PREVIEW) {
            // OK from the preview commits at once; otherwise the shared selection may have changed
            // there, so the grid and button are redrawn from ImageSelection.
            if (resultCode == RESULT_OK) commit() else {
                mediaAdapter.notifyDataSetChanged()
                updateCommitButton()
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            val uri = cameraUri ?: return
            // The photo is copied into the app cache under a time-stamped name, and that file's
            // path, not the media store URI, is added and returned.
            val file = File(cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            ImageSelection.getInstance().selectedPaths.add(file.path)
            commit()
        } else if (requestCode == REQUEST_CAMERA) {
            // On a cancelled or failed capture, the blank entry made in takePhoto is removed.
            cameraUri?.let { contentResolver.delete(it, null, null) }
        }
    }

    companion object {
        /**
         * Request codes that tell the preview result apart from the camera result.
         */
        private const val REQUEST_PREVIEW = 1
        private const val REQUEST_CAMERA = 2
    }
}
