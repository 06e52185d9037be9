/*
 * Shows a downloaded document in a TbsReaderView and offers to share it when allowed.
 * checkArguments reads the url, title, node and workspace ids from the intent and derives the file
 * type. initViews starts the download, first requesting storage permission if it is missing, and
 * also loads the node's permissions. Progress and the downloaded file reach the screen through
 * observers set in initData. The share icon appears only once both the file and the permission
 * info are present and attachment download is allowed.
 */
package com.norlavik.android.app.provider.file

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.smtt.sdk.TbsReaderView
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.model.FileType
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.fileIconMap
import com.norlavik.android.app.provider.model.fileTypeMap
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import app.ui.binding.FileDisplayBinding
import app.permission.DefaultPermissionListener
import app.permission.PermissionHelper
import app.navigation.Resource
import closing.ShareChannelDialog
import closing.ShareListener
import util.Logger
import app.util.ToastUtils
import util.hide
import app.util.replaceFragment
import util.show
import app.util.substringAfterLastDot
import app.node.FileDownloadViewModel
import app.node.NodePermissionViewModel
import java.io.File
import java.util.Locale

@Route(path = "/provider/fileDisplay")
class FileDisplayActivity : BaseBusinessActivity<FileDisplayBinding>(), ShareListener {

    companion object {
        private const val TAG = "FileDisplayActivity"
    }

    /**
     * updateShareIcon needs both this and file to be non-null before it can show the share icon.
     */
    private var permissionInfo: NodeAllPermissionInfo? = null
    private var file: File? = null

    private val fileViewModel: FileDownloadViewModel by viewModels()
    private val nodeViewModel: NodePermissionViewModel by viewModels()

    /**
     * Extension taken from the url; used by preOpen and for the share icon lookup.
     */
    private lateinit var mFileType: String
    private lateinit var mNodeId: String
    private lateinit var mWorkspaceId: String

    private var tbsReaderView: TbsReaderView? = null

    /**
     * Checked before downloading; a rejection only shows a toast and no download starts.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun createBinding(): FileDisplayBinding {
        return FileDisplayBinding.inflate(layoutInflater)
    }

    override fun checkArguments(): Boolean {
        val title = intent.getStringExtra("arg_title") ?: ""
        val url = intent.getStringExtra("arg_url") ?: ""
        mNodeId = intent.getStringExtra("arg_node_id") ?: ""
        mWorkspaceId = intent.getStringExtra("arg_workspace_id") ?: ""
        // The type is the extension of the url's last path segment, so a query string or a dotted
        // host name is not read as one. The try only turns an exception from parsing or extension
        // extraction into the toast and false.
        try {
            mFileType = (Uri.parse(url).lastPathSegment ?: "").substringAfterLastDot()
        } catch (e: Exception) {
            ToastUtils.showShortToast(R.string.display_file_error)
            return false
        }
        // Any empty value stops the screen. For example, with no arg_node_id extra, mNodeId
        // becomes empty and the method returns false.
        if (TextUtils.isEmpty(mFileType) || TextUtils.isEmpty(mNodeId) || TextUtils.isEmpty(mWorkspaceId)) {
            ToastUtils.showShortToast(R.string.display_file_error)
            return false
        }
        // mTitle and mUrl are assigned only when every check passes; they are lateinit, so reading
        // them earlier throws.
        mTitle = title
        mUrl = url
        return true
    }

    override fun initViews() {
        super.initViews()
        if (PermissionHelper.hasPermissions(this, permissions)) {
            // Results come back through progress and downloadedFile, which are observed in
            // initData.
            fileViewModel.downloadFile(mUrl, mTitle)
        } else {
            PermissionHelper.requestPermissions(
                permissions,
                object : DefaultPermissionListener() {
                    override fun onRequestRejected(permission: Array<String>) {
                        ToastUtils.showShortToast(R.string.permission_deny_tip)
                    }

                    override fun onRequestGranted(permission: Array<String>) {
                        fileViewModel.downloadFile(mUrl, mTitle)
                    }
                }
            )
        }

        // Started whether or not storage permission has been granted.
        nodeViewModel.loadPermissions(mWorkspaceId, mNodeId)
    }

    override fun initData() {
        super.initData()

        fileViewModel.progress.observe(this) { updateProgress(this, it) }
        fileViewModel.downloadedFile.observe(this) { onFileLoaded(this, it) }

        nodeViewModel.permissionState.observe(this) { onPermissionStateChanged(this, it) }
    }

    override fun initStateLayout() {
        super.initStateLayout()

        mBinding.toolBar.setTitle(mTitle)
        // readerCallback is declared further down, but property initialisers run at construction,
        // before this method.
        tbsReaderView = TbsReaderView(this, readerCallback)
        mBinding.tbsReaderLayout.addView(tbsReaderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding.shareIcon.root.setOnClickListener { onShareClicked(this, it) }
    }

    lateinit var mTitle: String

    lateinit var mUrl: String

    override fun onDestroy() {
        super.onDestroy()
        // Stops the reader view after the activity is destroyed.
        tbsReaderView?.onStop()
    }

    /* --------- region file view --------- */

    fun updateProgress(activity: FileDisplayActivity, progress: Int) {
        activity.mBinding.progressHorizontal.show()
        activity.mBinding.errorView.hide()
        activity.mBinding.progressHorizontal.progress = progress
        // At 100 or more, the bar is hidden after 500 ms, so the full bar stays visible briefly.
        if (progress >= 100) {
            activity.mBinding.progressHorizontal.postDelayed({ activity.hideProgressBar(activity) }, 500)
        }
    }

    private fun onFileLoaded(activity: FileDisplayActivity, file: File?) {
        // A null file is treated as a failed download: the reader is hidden and a network error
        // with retry is shown.
        if (null == file) {
            activity.tbsReaderView?.hide()
            activity.mBinding.progressHorizontal.hide()

            activity.mBinding.errorView.show()
            activity.mBinding.errorView.setRetryVisible(true)
            activity.mBinding.errorView.setOnRetryListener { onRetryClicked(activity, it) }
            activity.mBinding.errorView.setErrorIcon(R.drawable.ic_network_error)
            activity.mBinding.errorView.setErrorMsg(R.string.loading_network_error)
            return
        }
        // For a loaded file, the error view is set up with a content error and no retry while it
        // stays hidden, so the failure paths below only need to show it.
        activity.mBinding.errorView.setRetryVisible(false)
        activity.mBinding.errorView.setErrorIcon(R.drawable.ic_content_error)
        activity.mBinding.errorView.setErrorMsg(R.string.file_check_error)
        try {
            activity.openFile(file)
        } catch (e: Exception) {
            activity.tbsReaderView?.hide()
            activity.mBinding.errorView.show()
        }
        // Stored even when opening failed, so sharing can still be offered for the downloaded
        // file.
        activity.file = file
        activity.updateShareIcon()
    }

    private fun onRetryClicked(activity: FileDisplayActivity, v: View) {
        // Restarts the download and the permission load, and asks for storage permission again if
        // it is still missing.
        activity.initViews()
    }

    private fun hideProgressBar(activity: FileDisplayActivity) {
        activity.mBinding.progressHorizontal.hide()
    }

    private fun openFile(file: File) {
        // The reader is given this cache subfolder as its temp path.
        val tempDir = File(application.cacheDir, "TbsReaderTemp")
        if (!tempDir.exists()) {
            tempDir.mkdir()
        }

        val params = Bundle().apply {
            putString("filePath", file.absolutePath)
            putString("tempPath", tempDir.absolutePath)
        }

        tbsReaderView?.show()
        // preOpen decides from mFileType whether the reader can show the file; a null reader view
        // counts as unsupported.
        val support = tbsReaderView?.preOpen(mFileType, false) ?: false
        if (support) {
            mBinding.errorView.hide()
            tbsReaderView?.openFile(params)
        } else {
            tbsReaderView?.hide()
            mBinding.errorView.show()
        }
    }

    private val readerCallback = TbsReaderView.ReaderCallback { integer, value, extra -> onReaderEvent(integer, value, extra) }

    private fun onReaderEvent(integer: Int?, value: Any?, extra: Any?) {
        Logger.d(TAG, "$integer  $value  $extra")
    }


    private fun onPermissionStateChanged(activity: FileDisplayActivity, permissionState: Resource<*>) {
        // Loading is ignored. On error, permissionInfo keeps its previous value, so the icon stays
        // as before or remains hidden.
        if (permissionState.isLoading) {
        } else if (permissionState.isError) {
            activity.updateShareIcon()
        } else if (permissionState.isSuccess) {
            activity.permissionInfo = permissionState.data as NodeAllPermissionInfo?
            activity.updateShareIcon()
        }
    }

    private fun updateShareIcon() {
        if (null == permissionInfo || null == file) {
            mBinding.shareIcon.root.hide()
        } else {
            // A missing downloadAttachment value counts as no permission.
            val hasDownloadPermission = permissionInfo?.permission?.downloadAttachment ?: false
            if (hasDownloadPermission) {
                mBinding.shareIcon.root.show()
            } else {
                mBinding.shareIcon.root.hide()
            }
        }
    }

    private fun onShareClicked(activity: FileDisplayActivity, v: View) {
        val channels = ArrayList<ShareCenter.ShareChannel>().apply {
            // Wechat is the only channel offered.
            add(ShareCenter.ShareChannel.Wechat)
        }
        // onShare below is this activity's ShareListener callback for the chosen channel.
        activity.replaceFragment("tag_dialog_simple_share", ShareChannelDialog.newInstance(channels))
    }

    override fun onShare(channel: ShareCenter.ShareChannel, url: String) {
        if (null == file) return
        // The lookup ignores case, so PDF and pdf map to the same entry. An unknown type falls
        // back to FileType.DEFAULT, and a missing icon falls back to file_default.
        val type = fileTypeMap[mFileType.lowercase(Locale.ROOT)] ?: FileType.DEFAULT
        val fileIcon = fileIconMap[type] ?: R.drawable.file_default
        // mTitle is passed for both text arguments.
        ShareCenter.shareFileWithMeta(channel, file!!, fileIcon, mTitle, mTitle)
    }

}
