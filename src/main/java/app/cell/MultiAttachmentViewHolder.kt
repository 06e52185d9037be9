/*
 * Renders an attachment cell of a record detail screen as a row of fixed-width tiles: one per
 * existing file, an optional upload button, and blank placeholders that pad the row. bind clears
 * the row, and bindItem picks a mode from hasContent, hasEditPermission and canEdit to decide
 * which tiles to add. Tapping a media tile builds a preview list from the tiles' on-screen bounds
 * and routes to a viewer. Uploading runs from the upload button through a permission check to an
 * image picker started on parentFragment; the fragment hands the chosen paths to pickListener,
 * which builds UploadItems, fetches a token and starts UploadManager with uploadListener. Each
 * upload result merges the queue's file data into the cell and rebinds its position, while a
 * delete must first be accepted by the upload queue before the visitor gets the shortened list.
 */
package app.cell

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.node.binding.MultiAttachmentItemAddBinding
import app.node.binding.MultiAttachmentItemBinding
import app.node.binding.MultiAttachmentItemImageBinding
import app.node.binding.TupleMultiAttachmentItemBinding
import app.callback.ItemSelectListener
import coil.Coil
import coil.network.HttpException
import coil.request.ImageRequest
import coil.request.ImageResult
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.base.preview.ThumbViewInfo
import com.norlavik.android.app.base.preview.ThumbViewType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CustomFileType
import com.norlavik.android.app.provider.model.FileCellItem
import com.norlavik.android.app.provider.model.FileType
import com.norlavik.android.app.provider.model.FileTypeData
import com.norlavik.android.app.provider.model.UploadFileStatus
import com.norlavik.android.app.provider.model.UploadItem
import event.RecordChangedEvent
import ui.zoom.BlockedUrls
import imageloader.PickerImageLoader
import imagepicker.ImagePicker
import java.io.File
import java.util.Random
import org.greenrobot.eventbus.EventBus
import app.permission.DefaultPermissionListener
import app.permission.PermissionHelper
import app.reference.BaseTupleDetailFragment
import app.upload.UploadManager
import app.upload.UploadTokenCache
import app.util.BooleanFlag
import app.util.DisplayUtils
import app.util.Logger
import util.hide
import util.show
import app.visitor.CellVisitor

class MultiAttachmentViewHolder(
    binding: MultiAttachmentItemBinding,
    listener: ItemSelectListener,
    private val context: Context,
    private val visitor: CellVisitor,
    private val parentFragment: BaseTupleDetailFragment<*>,
    private val downloadAllowed: BooleanFlag
) : BaseCellHolder<MultiAttachmentItemBinding>(binding, listener) {

    /**
     * Uses the lookup icon when the bound cellItem carries a lookupModel, and the attachment icon
     * otherwise, including when no item is bound yet.
     */
    override fun getIconRes(): Int {
        val item = cellItem
        return if (item != null && item.lookupModel != null) {
            R.drawable.ic_tuple_lookup
        } else {
            R.drawable.ic_multi_attachment
        }
    }

    override fun bind(position: Int, item: BaseCellItem) {
        super.bind(position, item)
        Logger.debug("UploadManager", "bindView position = $position")
        val fileItem = item as FileCellItem
        
        // Stores the require-tip view and header binding in inherited fields and gives the header
        // root 12 dp of right padding. The tip starts hidden on every bind and is updated again
        // only in the two editable modes.
        requireTipView = binding.requireTip
        headerBinding = binding.tupleHeader
        val header = headerBinding
        if (header != null) {
            val root = header.getRoot()
            if (root != null) {
                root.setPadding(0, 0, DisplayUtils.dp(12F), 0)
            }
        }
        
        hide(binding.requireTip)
        // A hidden item returns before removeAllViews, so any tiles from an earlier bind stay in
        // the layout, just out of sight inside mainContentLayout.
        if (fileItem.isHidden) {
            hide(binding.mainContentLayout)
            return
        }
        
        show(binding.mainContentLayout)
        refresh()
        
        // Every bind appends tiles, so the row must be emptied first; without this a recycled
        // holder would show the previous item's tiles followed by the new ones.
        binding.tupleContentLayout.removeAllViews()
        bindItem(fileItem)
    }

    private fun bindItem(item: FileCellItem) {
        // hasContent chooses between CONTENT and PLACEHOLDER modes, and only hasEditPermission
        // together with canEdit gives an INPUT mode. For example, content with permission but
        // canEdit false yields CONTENT_ONLY, and no content without permission yields
        // PLACEHOLDER_ONLY.
        val mode = if (item.hasContent) {
            if (item.hasEditPermission) {
                if (item.canEdit) {
                    UserContentMode.CONTENT_INPUT
                } else {
                    UserContentMode.CONTENT_ONLY
                }
            } else {
                UserContentMode.CONTENT_ONLY
            }
        } else {
            if (item.hasEditPermission) {
                if (item.canEdit) {
                    UserContentMode.PLACEHOLDER_INPUT
                } else {
                    UserContentMode.PLACEHOLDER_ONLY
                }
            } else {
                UserContentMode.PLACEHOLDER_ONLY
            }
        }

        // The empty layout is shown only by showEmptyPlaceholder, so this tap tip applies in
        // practice to the read-only empty state.
        binding.tupleEmptyLayout.setOnClickListener { view ->
            onEditDisabledTipClick()
        }

        // Only the two input modes refresh the require tip; the read-only modes leave it hidden as
        // bind set it.
        when (mode) {
            UserContentMode.CONTENT_INPUT -> {
                bindContentWithInput(item)
                updateRequireTip()
            }
            UserContentMode.CONTENT_ONLY -> {
                bindContentOnly(item)
            }
            UserContentMode.PLACEHOLDER_INPUT -> {
                bindEmptyWithInput(item)
                updateRequireTip()
            }
            UserContentMode.PLACEHOLDER_ONLY -> {
                showEmptyPlaceholder()
            }
            UserContentMode.PLACEHOLDER_INPUT_DISABLE -> {
                bindEmptyDisabled(item)
            }
            else -> {}
        }
    }

    /**
     * Editable row with files: the header button toggles item.editMode and asks the fragment to
     * rebind this position, and that rebind is what shows or hides every delete icon. Tiles are
     * the files, then the upload button, then placeholders so at least three files' worth of slots
     * appear; one file gives file, add, placeholder, placeholder.
     */
    private fun bindContentWithInput(item: FileCellItem) {
        val contentLayout = binding.tupleContentLayout
        show(contentLayout)
        val emptyLayout = binding.tupleEmptyLayout
        hide(emptyLayout)
        show(binding.tupleHeader.tupleEdit)

        binding.tupleHeader.tupleEdit.setText(
            if (item.editMode) R.string.file_tuple_record_finish else R.string.file_tuple_record_edit
        )
        binding.tupleHeader.tupleEdit.setOnClickListener { view ->
            item.editMode = !item.editMode
            parentFragment.onPositionUpdated(position)
        }

        addFileItems(item, true)
        addUploadButton(item, true)

        // With three or more files no placeholders are added, and the row simply grows, e.g. five
        // files plus the add tile make six tiles.
        if (item.fileDataList.size < 3) {
            addEmptyPlaceholders(3 - item.fileDataList.size)
        }
    }

    /**
     * Read-only row with files has no upload button, so it pads to four tiles instead of three;
     * two files get two placeholders, and four or more get none.
     */
    private fun bindContentOnly(item: FileCellItem) {
        val contentLayout = binding.tupleContentLayout
        show(contentLayout)
        val emptyLayout = binding.tupleEmptyLayout
        hide(emptyLayout)

        addFileItems(item, false)

        if (item.fileDataList.size < 4) {
            addEmptyPlaceholders(4 - item.fileDataList.size)
        }
    }

    /**
     * Editable empty row: the upload button plus three placeholders fills four slots.
     */
    private fun bindEmptyWithInput(item: FileCellItem) {
        val contentLayout = binding.tupleContentLayout
        show(contentLayout)
        val emptyLayout = binding.tupleEmptyLayout
        hide(emptyLayout)

        addUploadButton(item, true)
        addEmptyPlaceholders(3)
    }

    /**
     * Disabled empty row looks like the editable one, but the add tile and the whole content
     * layout only show the edit-disabled tip.
     */
    private fun bindEmptyDisabled(item: FileCellItem) {
        val contentLayout = binding.tupleContentLayout
        show(contentLayout)
        val emptyLayout = binding.tupleEmptyLayout
        hide(emptyLayout)

        addUploadButton(item, false)
        addEmptyPlaceholders(3)

        binding.tupleContentLayout.setOnClickListener { view ->
            onEditDisabledTipClick()
        }
    }

    /**
     * Only swaps visibility; tupleContentLayout was already cleared in bind, so nothing stale is
     * behind it.
     */
    private fun showEmptyPlaceholder() {
        val contentLayout = binding.tupleContentLayout
        hide(contentLayout)
        val emptyLayout = binding.tupleEmptyLayout
        show(emptyLayout)
    }

    private fun addEmptyPlaceholders(count: Int) {
        for (i in 0 until count) {
            // Inflating against the parent with attachToRoot false gives the root layout params of
            // the parent's type, which the sizing helper then edits before the view is added.
            val placeholderBinding = TupleMultiAttachmentItemBinding.inflate(
                LayoutInflater.from(context),
                binding.tupleContentLayout,
                false
            )
            sizePlaceholder(placeholderBinding)
            binding.tupleContentLayout.addView(placeholderBinding.root)
        }
    }

    /**
     * With canEdit the tile opens the picker after a permission check; without it the tile only
     * shows the edit-disabled tip. It is sized and appended after any file tiles already added.
     */
    private fun addUploadButton(item: FileCellItem, canEdit: Boolean) {
        val addBinding = MultiAttachmentItemAddBinding.inflate(
            LayoutInflater.from(context),
            binding.tupleContentLayout,
            false
        )

        if (canEdit) {
            addBinding.root.setOnClickListener { view ->
                if (!parentFragment.isAdded) {
                    return@setOnClickListener
                }
                val activity = parentFragment.activity
                if (activity == null || activity.isFinishing) {
                    return@setOnClickListener
                }

                // All three permissions must already be held to skip the request; holding only
                // some of them still triggers a request for all three.
                if (PermissionHelper.hasPermissions(
                        activity,
                        arrayOf(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.CAMERA"
                        )
                    )
                ) {
                    openImagePicker()
                } else {
                    PermissionHelper.requestPermissions(
                        arrayOf(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.CAMERA"
                        ),
                        object : DefaultPermissionListener() {
                            override fun onRequestRejected(permission: Array<String>) {
                                showPermissionDeniedTip()
                            }

                            override fun onRequestGranted(permission: Array<String>) {
                                // Opens the picker only when the granted array holds all three
                                // requested permissions; a partial grant is treated like a
                                // rejection.
                                if (permission.size == 3) {
                                    openImagePicker()
                                } else {
                                    showPermissionDeniedTip()
                                }
                            }
                        }
                    )
                }
            }
        } else {
            addBinding.root.setOnClickListener { view ->
                onEditDisabledTipClick()
            }
        }

        sizeUploadButton(addBinding)
        binding.tupleContentLayout.addView(addBinding.root)
    }

    private fun openImagePicker() {
        // Picker is set for single selection with GIFs, videos, preview and camera shown, an empty
        // preselection, and request code 1, launched from parentFragment so its result reaches the
        // fragment.
        ImagePicker.getInstance()
            .setShowGif(true)
            .setShowVideo(true)
            .setShowPreview(true)
            .enableCamera(true)
            .setMaxCount(9)
            .setMultiSelect(false)
            .setImagePaths(ArrayList<String>())
            .setImageLoader(PickerImageLoader())
            .startPicker(parentFragment, 1)
        // Registering pickListener is what lets the fragment forward the picker's outcome to this
        // holder; each of its three callbacks unregisters it again.
        parentFragment.setImagePickerListener(pickListener)
    }

    private fun showPermissionDeniedTip() {
        listener.onItemSelected(R.drawable.ic_tip_error, context.getString(R.string.error_image_picker_permission))
    }

    // Random alphanumeric id for a new upload item
    fun generateRandomString(length: Int): String {
        // Each of the length characters is drawn independently from the 62-character alphabet, and
        // nextInt(62) yields 0..61, matching the alphabet's length. The pick flow calls this with
        // 22 for every file key.
        val random = Random()
        val builder = StringBuilder()
        for (i in 0 until length) {
            builder.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[random.nextInt(62)])
        }
        return builder.toString()
    }

    /**
     * Appends one tile per file in list order and gives each tile root the id
     * multi_attachment_base plus its index, which collectPreviewItems relies on to find the tile
     * again. Each tile shows exactly one of image, type icon or loading spinner.
     */
    private fun addFileItems(item: FileCellItem, canEdit: Boolean) {
        for (i in item.fileDataList.indices) {
            val fileData = item.fileDataList.get(i)
            Logger.debug("UploadManager", "index = $i, fileData = $fileData")

            val itemBinding = MultiAttachmentItemImageBinding.inflate(
                LayoutInflater.from(context),
                binding.tupleContentLayout,
                false
            )

            val imgUrl = fileData.mediumThumbUrl
            val fileUrl = fileData.url
            itemBinding.root.setId(R.id.multi_attachment_base + i)

            // Branches are tried in order: a non-empty thumbnail on a non-video file shows the
            // image; a video with a URL shows its type icon with preview; an uploading entry shows
            // only the spinner; anything else shows the type icon.
            if (imgUrl.length > 0 && fileData.getModelType() != FileType.VIDEO) {
                val loadingView = itemBinding.multiAttachmentLoading
                hide(loadingView)
                val imageView = itemBinding.multiAttachmentImage
                show(imageView)
                val typeView = itemBinding.multiAttachmentFileType
                hide(typeView)

                // A thumbnail URL found in BlockedUrls is replaced by the illegal-picture drawable
                // and never requested.
                if (BlockedUrls.containsBlockedUrl(imgUrl)) {
                    itemBinding.multiAttachmentImage.setImageResource(R.drawable.ic_illegal_picture)
                } else {
                    val imageLoader = Coil.imageLoader(imageView.getContext())
                    val request = ImageRequest.Builder(imageView.getContext())
                        .data(imgUrl)
                        .target(imageView)
                        .apply { placeholder(R.drawable.file_default) }
                        .listener(object : ImageRequest.Listener {
                            override fun onStart(request: ImageRequest) {
                            }

                            override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                            }

                            // Only HTTP failures change the image: a 403 whose message is
                            // Forbidden shows the illegal-picture drawable, and any other HTTP
                            // error shows file_default. Other throwables are not handled here.
                            override fun onError(request: ImageRequest, throwable: Throwable) {
                                if (throwable is HttpException) {
                                    val errorResponse = throwable.response
                                    if (errorResponse.code() == 403 && errorResponse.message() == "Forbidden") {
                                        itemBinding.multiAttachmentImage.setImageResource(R.drawable.ic_illegal_picture)
                                    } else {
                                        itemBinding.multiAttachmentImage.setImageResource(R.drawable.file_default)
                                    }
                                }
                            }

                            override fun onCancel(request: ImageRequest) {
                            }

                        }).build()

                    imageLoader.enqueue(request)
                }

                // Preview data is built at tap time, so the list and the bounds reflect the tiles
                // as they are laid out then; passing 0, 0 to overridePendingTransition turns off
                // the activity animation when the context is an Activity.
                itemBinding.multiAttachmentImage.setOnClickListener { view ->
                    val previewData = collectPreviewItems(item, fileData)
                    ARouter.getInstance()
                        .build("/provider/imageVideo")
                        .withParcelableArrayList("arg_content_list", previewData.first)
                        .withInt("arg_current_index", previewData.second)
                        .withString("arg_workspace_id", item.workspaceId)
                        .withString("arg_node_id", item.tableId)
                        .withBoolean("arg_download_attachment", downloadAllowed.enabled)
                        .navigation(context)
                    if (context is Activity) {
                        context.overridePendingTransition(0, 0)
                    }
                }
            } else if (fileUrl.length > 0 && fileData.getModelType() == FileType.VIDEO) {
                val loadingView = itemBinding.multiAttachmentLoading
                hide(loadingView)
                val imageView = itemBinding.multiAttachmentImage
                hide(imageView)
                val typeView = itemBinding.multiAttachmentFileType
                show(typeView)

                itemBinding.multiAttachmentFileType.setImageResource(fileData.getDefaultIcon())
                itemBinding.multiAttachmentFileType.setOnClickListener { view ->
                    val previewData = collectPreviewItems(item, fileData)
                    ARouter.getInstance()
                        .build("/provider/imageVideo")
                        .withParcelableArrayList("arg_content_list", previewData.first)
                        .withInt("arg_current_index", previewData.second)
                        .withString("arg_workspace_id", item.workspaceId)
                        .withString("arg_node_id", item.tableId)
                        .withBoolean("arg_download_attachment", downloadAllowed.enabled)
                        .navigation(context)
                    if (context is Activity) {
                        context.overridePendingTransition(0, 0)
                    }
                }
            } else if (fileData.customFileType == CustomFileType.UPLOADING) {
                val loadingView = itemBinding.multiAttachmentLoading
                show(loadingView)
                val imageView = itemBinding.multiAttachmentImage
                hide(imageView)
                val typeView = itemBinding.multiAttachmentFileType
                hide(typeView)
            } else {
                val loadingView = itemBinding.multiAttachmentLoading
                hide(loadingView)
                val imageView = itemBinding.multiAttachmentImage
                hide(imageView)
                val typeView = itemBinding.multiAttachmentFileType
                show(typeView)

                itemBinding.multiAttachmentFileType.setImageResource(fileData.getDefaultIcon())
                // Fallback tile: a non-video file opens the file display route when its URL is
                // non-empty and does nothing otherwise; a video that got here has an empty URL but
                // still opens the media preview.
                itemBinding.multiAttachmentFileType.setOnClickListener {
                    if (fileData.getModelType() != FileType.VIDEO) {
                        if (!TextUtils.isEmpty(fileData.url)) {
                            ARouter.getInstance().build("/provider/fileDisplay")
                                .withString("arg_title", fileData.fileName)
                                .withString("arg_url", fileData.url)
                                .withString("arg_node_id", item.tableId)
                                .withString("arg_workspace_id", item.workspaceId)
                                .navigation(context)
                        }
                    } else {
                        val previewData = collectPreviewItems(item, fileData)
                        ARouter.getInstance()
                            .build("/provider/imageVideo")
                            .withParcelableArrayList("arg_content_list", previewData.first)
                            .withInt("arg_current_index", previewData.second)
                            .withString("arg_workspace_id", item.workspaceId)
                            .withString("arg_node_id", item.tableId)
                            .withBoolean("arg_download_attachment", downloadAllowed.enabled)
                            .navigation(context)
                        if (context is Activity) {
                            context.overridePendingTransition(0, 0)
                        }
                    }
                }
            }

            itemBinding.multiAttachmentTitle.setText(fileData.fileName)

            // Delete icons appear only in editable rows and only while editMode is on; read-only
            // rows always hide them.
            if (canEdit) {
                if (item.editMode) {
                    show(itemBinding.multiAttachmentDelete)
                } else {
                    hide(itemBinding.multiAttachmentDelete)
                }
                itemBinding.multiAttachmentDelete.setOnClickListener { view ->
                    if (!parentFragment.isAdded) {
                        return@setOnClickListener
                    }
                    // Works on a copy, removing the file bound here. The visible list changes
                    // only after the upload queue accepts the removal. If it refuses, a warning
                    // tip is shown and the item is left unchanged.
                    val newList = ArrayList(item.fileDataList)
                    newList.remove(fileData)
                    val success = UploadManager.getInstance().removeFromQueue(fileData)
                    if (!success) {
                        listener.onItemSelected(R.drawable.ic_tip_warning, context.getString(R.string.tuple_upload_multimedia_delete_tip))
                        return@setOnClickListener
                    }
                    visitor.updateFileItems(newList, item, position)
                }
            } else {
                hide(itemBinding.multiAttachmentDelete)
            }

            // Sizing happens before addView and works on the params created at inflate time.
            sizeFileItem(itemBinding)
            binding.tupleContentLayout.addView(itemBinding.root)
        }
    }

    /**
     * The tile width is one slot, and the inner square is 12 dp narrower on both sides, leaving a
     * gap between tiles.
     */
    private fun sizeUploadButton(addBinding: MultiAttachmentItemAddBinding) {
        addBinding.root.getLayoutParams().width = getItemWidth()
        addBinding.addContent.getLayoutParams().width = getItemWidth() - DisplayUtils.dp(12F)
        addBinding.addContent.getLayoutParams().height = getItemWidth() - DisplayUtils.dp(12F)
    }

    private fun sizeFileItem(itemBinding: MultiAttachmentItemImageBinding) {
        itemBinding.root.getLayoutParams().width = getItemWidth()
        itemBinding.imageLayout.getLayoutParams().width = getItemWidth() - DisplayUtils.dp(12F)
        itemBinding.imageLayout.getLayoutParams().height = getItemWidth() - DisplayUtils.dp(12F)
        itemBinding.multiAttachmentImage.getLayoutParams().width = getItemWidth() - DisplayUtils.dp(12F)
        itemBinding.multiAttachmentImage.getLayoutParams().height = getItemWidth() - DisplayUtils.dp(12F)
    }

    private fun sizePlaceholder(placeholderBinding: TupleMultiAttachmentItemBinding) {
        placeholderBinding.root.getLayoutParams().width = getItemWidth()
        placeholderBinding.root.getLayoutParams().height = getItemWidth() - DisplayUtils.dp(12F)
    }

    /**
     * Four slots share the screen width minus 22 dp, using integer division. For example, with a
     * 1080 px screen and dp(22F) returning 66, each slot is (1080 - 66) / 4 = 253 px.
     */
    private fun getItemWidth(): Int {
        val screenWidth = DisplayUtils.screenWidth()
        val padding = DisplayUtils.dp(22F)
        return (screenWidth - padding) / 4
    }

    /**
     * Builds the viewer list from image and video files only, locating each tile by its id and
     * taking the global visible rect of whichever of image or type icon is visible. Videos use
     * their URL, and images use largeThumbUrl with "/high" removed. The returned index counts only
     * these kept entries: for files [document, image, video] with the video selected, the result
     * has two entries and index 1. If the selected file is not kept, the index stays -1.
     */
    private fun collectPreviewItems(
        item: FileCellItem,
        selected: FileTypeData
    ): Pair<ArrayList<ThumbViewInfo>, Int> {
        val result = ArrayList<ThumbViewInfo>()
        var selectedIndex = -1

        for (idx in item.fileDataList.indices) {
            val data = item.fileDataList.get(idx)
            val targetId = R.id.multi_attachment_base + idx
            if (data.getModelType() != FileType.VIDEO && data.getModelType() != FileType.IMAGE) {
                continue
            }

            // Files without a matching tile, or whose tile lacks image_layout or either view, are
            // skipped rather than given empty bounds.
            val container = findChildGroupById(binding.tupleContentLayout, targetId) ?: continue
            val imageLayout = findChildGroupById(container, R.id.image_layout)
            val imageView = imageLayout?.findViewById<View>(R.id.multi_attachment_image)
            val typeView = imageLayout?.findViewById<View>(R.id.multi_attachment_file_type)
            if (imageView == null || typeView == null) {
                continue
            }
            val target = if (imageView.visibility == View.VISIBLE) imageView else typeView

            val bounds = Rect()
            target.getGlobalVisibleRect(bounds)
            val url = if (data.getModelType() == FileType.VIDEO) {
                data.url
            } else {
                data.largeThumbUrl.replace("/high", "")
            }
            val type = if (data.getModelType() == FileType.VIDEO) ThumbViewType.Video else ThumbViewType.Image
            result.add(ThumbViewInfo(url, bounds, type))
            // Selection is matched with ==, so it depends on FileTypeData equality rather than
            // list position.
            if (data == selected) {
                selectedIndex = result.size - 1
            }
        }

        return Pair(result, selectedIndex)
    }

    /**
     * Searches direct children only, not nested views, and stops at the first id match; a match
     * that is not a ViewGroup returns null.
     */
    private fun findChildGroupById(group: ViewGroup, id: Int): ViewGroup? {
        for (idx in 0 until group.childCount) {
            val child = group.getChildAt(idx)
            if (child.id == id) {
                return child as? ViewGroup
            }
        }
        return null
    }

    /**
     * Each upload result is applied through DisplayUtils.post. It reads the holder's current
     * cellItem, removes its uploading entries through clearUploading and appends the queue's file
     * data for that column, so in-flight files appear as uploading tiles.
     */
    private val uploadListener = object : UploadManager.UploadCallback {
        override fun onResult(
            isFinished: Boolean,
            status: UploadFileStatus,
            maxFileSize: Int
        ) {
            DisplayUtils.post {
                val item = cellItem as FileCellItem
                val uploadingFiles = item.clearUploading()
                uploadingFiles.addAll(
                    UploadManager.getInstance().getUploadFileData(item.columnID)
                )

                // With sub-tables enabled, the item is refreshed in place, the position is rebound
                // and a RecordChangedEvent is posted. Otherwise the visitor applies the new list.
                if (parentFragment.isSubTableEnabled()) {
                    item.refreshFileList(uploadingFiles)
                    parentFragment.onPositionUpdated(position)
                    val event = RecordChangedEvent(
                        item.workspaceId,
                        item.tableId,
                        item.rowId,
                        item.columnID,
                        item.getData()
                    )
                    EventBus.getDefault().post(event)
                } else {
                    visitor.updateFileItems(uploadingFiles, item, position)
                }

                // A tip is shown only for results reported as not finished, and showUploadError
                // stays silent for statuses it does not map.
                if (!isFinished) {
                    showUploadError(status, maxFileSize)
                }
            }
        }
    }

    /**
     * AccessDeny and NetworkError show fixed messages, while the two size-limit statuses format
     * maxSize into their message; every other status shows nothing.
     */
    fun showUploadError(type: UploadFileStatus, maxSize: Int) {
        when (type) {
            UploadFileStatus.AccessDeny -> {
                listener.onItemSelected(R.drawable.ic_tip_error, context.getString(R.string.error_access_deny))
            }
            UploadFileStatus.NetworkError -> {
                listener.onItemSelected(R.drawable.ic_tip_error, context.getString(R.string.error_network_disconnect))
            }
            UploadFileStatus.SingleFileOverMaxSize -> {
                listener.onItemSelected(R.drawable.ic_tip_error, context.getString(R.string.error_upload_failed_single_over_max, maxSize))
            }
            UploadFileStatus.PartFileOverMaxSize -> {
                listener.onItemSelected(R.drawable.ic_tip_error, context.getString(R.string.error_upload_failed_part_over_max, maxSize))
            }
            else -> {
            }
        }
    }

    /**
     * Receives the picker outcome from the fragment; cancel, dismiss and selection all end by
     * clearing the fragment's listener.
     */
    private val pickListener: UploadPickListener = object : UploadPickListener {
        override fun onCancel() {
            parentFragment.clearImagePickerListener()
        }

        override fun onDismissed() {
            parentFragment.clearImagePickerListener()
        }

        override fun onPathsSelected(paths: List<String>) {
            try {
                val item = cellItem as FileCellItem
                val uploadList = ArrayList<UploadItem>()
                // Builds one UploadItem per selected path, using the file's length and name at
                // this moment and a fresh 22-character key.
                for (path in paths) {
                    val file = File(path)
                    val size = file.length()
                    val fileName = file.name
                    val fileKey = generateRandomString(22)
                    val workspaceId = item.workspaceId
                    val tableId = item.tableId
                    val columnId = item.columnID
                    // The row id is sent only when sub-tables are enabled, otherwise an empty
                    // string; fromTask is true only when item.from equals 1.
                    val rowId = if (parentFragment.isSubTableEnabled()) item.rowId else ""
                    val fromTask = item.from == 1
                    val taskId = item.taskId
                    uploadList.add(
                        UploadItem(size, fileName, fileKey, path, workspaceId, tableId, columnId, rowId, "", "", fromTask, taskId)
                    )
                }

                // Uploading starts only after the token fetch succeeds, and is posted through
                // DisplayUtils; a failed fetch starts nothing.
                UploadTokenCache.fetchToken(object : UploadTokenCache.UploadListener {
                    override fun onFailure() {
                    }

                    override fun onSuccess() {
                        DisplayUtils.post {
                            UploadManager.getInstance().startUpload(uploadList, item.workspaceId, uploadListener)
                        }
                    }
                })
            } catch (e: Exception) {
                // Any exception while building the list is logged, and no upload starts for that
                // selection.
                Logger.error("MultiAttachmentViewHolder", e)
            }
            // Sits outside the try, so the fragment's listener is cleared even when building the
            // upload list throws.
            parentFragment.clearImagePickerListener()
        }
    }

    /**
     * Callbacks the fragment invokes on the listener registered through setImagePickerListener
     * while the picker is open.
     */
    interface UploadPickListener {
        fun onCancel()
        fun onDismissed()
        fun onPathsSelected(paths: List<String>)
    }
}
