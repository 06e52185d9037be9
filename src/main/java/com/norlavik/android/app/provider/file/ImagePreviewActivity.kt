/*
 * Shows a swipeable full-screen preview of the image and video attachments passed in the intent,
 * with a share or download action for the visible page. checkArguments reads the list and start
 * position and hands the items to the attachment view model. initStateLayout then builds one
 * preview fragment per entry, and the page listener keeps currentIndex, currentUrl and isImageMode
 * matched to the shown page. The share button opens a channel dialog; the chosen channel returns
 * through onShare and is dispatched by media type, and downloads wait for the storage permission
 * callback. Progress and result LiveData drive the loading view and the tips, and closing runs the
 * current fragment's exit transform before finishing.
 */
package com.norlavik.android.app.provider.file

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ImagePreviewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.smtt.utils.Md5Utils
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.preview.SmoothImageView
import com.norlavik.android.app.base.preview.ThumbViewInfo
import com.norlavik.android.app.base.preview.ThumbViewType
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.provider.R
import app.media.AttachmentViewModel
import app.media.BasePreviewFragment
import app.media.ImageFragment
import app.media.LoadState
import app.media.PreviewItem
import app.media.VideoFragment
import app.node.NodeViewModel
import closing.ShareChannelDialog
import closing.ShareListener
import app.ui.LoginTipHelper
import app.util.AnimatorHolder
import app.util.DisplayUtils
import util.Logger
import app.util.disable
import app.util.enable
import util.hide
import app.util.replaceFragment
import util.show
import ui.zoom.PreviewCloseListener
import java.io.File

/**
 * Reached by this router path; the caller supplies the content list, start index, node and
 * workspace ids and the download flag as the ARG_ extras read in checkArguments.
 */
@Route(path = "/provider/imageVideo")
class ImagePreviewActivity :
    BaseActivity<ImagePreviewBinding>(),
    PreviewCloseListener,
    ShareListener {
    /**
     * Guards onCloseRequested so the exit transform is set up only once.
     */
    private var closing: Boolean = false
    /**
     * True when the entry at currentIndex is an Image; onShare and the share button use it to
     * choose the image or the video path. It is set in initStateLayout and again on each page
     * change.
     */
    private var isImageMode: Boolean = false
    /**
     * URL of the visible entry; it is the key into previewViewModel.items and the link handed to
     * share dispatch. While it is empty, onShare does nothing.
     */
    private var currentUrl: String = ""
    
    // 节点信息
    private var nodeName: String = ""
    /**
     * Both node fields are filled by the node info observer and stay empty until that load
     * returns, so a WeChat video link sent earlier carries empty text.
     */
    private var nodeDescription: String = ""
    /**
     * Assigned in checkArguments, with empty text when the extra is absent; initViews reads both
     * ids to load the node info.
     */
    private lateinit var mNodeId: String
    private lateinit var mWorkspaceId: String
    /**
     * Comes from ARG_DOWNLOAD_ATTACHMENT with a default of true; when false, initStateLayout hides
     * the share icon.
     */
    private var downloadAttachment: Boolean = true
    
    // ViewModels
    private val nodeViewModel: NodeViewModel by viewModels()
    /**
     * Holds the per-URL items with their state and file, plus download progress and result, and
     * runs the share; checkArguments fills it via loadItems.
     */
    private val previewViewModel: AttachmentViewModel by viewModels()
    
    // 分享相关
    private var shareChannel: ShareCenter.ShareChannel = ShareCenter.ShareChannel.Unknown
    /**
     * Pending request stored by setShareTarget and used once in onStoragePermissionGranted, which
     * resets the channel to Unknown and the URL to empty.
     */
    private var shareUrl: String = ""
    /**
     * Decides whether the granted request first shows the video start-download tip.
     */
    private var previewType: ThumbViewType = ThumbViewType.Image
    /**
     * Tip handle kept while a video download runs; the result observer cancels its animator and
     * drops it.
     */
    private var loadingAnimator: AnimatorHolder? = null
    
    /**
     * PagerAdapter
     */
    private lateinit var adapter: PagerAdapter

    /**
     * 当前预览图片的编号
     */
    private var currentIndex = 0

    /**
     * 获取传递进来的图片信息
     */
    private var contentList = ArrayList<ThumbViewInfo>()

    /**
     * Parallel to contentList, so index i holds the fragment for contentList[i]; getItem may swap
     * in a new video fragment at the same index.
     */
    private val fragments = ArrayList<BasePreviewFragment<*>>()

    /**
     * 设置分享
     */
    fun setShareTarget(channel: ShareCenter.ShareChannel,
                      url: String,
                      type: ThumbViewType) {
        // These fields are read only after the permission result, so they must be stored before
        // the request below.
        shareChannel = channel
        shareUrl = url
        previewType = type
        // The actual share runs from onStoragePermissionGranted; on denial only a tip is shown.
        requestStoragePermission()
    }

    /**
     * 无过渡动画关闭
     */
    fun finishWithoutTransition() {
        finish()
        // Passing 0 and 0 right after finish drops the default exit animation, so the fragment's
        // own transform is the only visible exit.
        overridePendingTransition(0, 0)
    }

    override fun createBinding(): ImagePreviewBinding {
        return ImagePreviewBinding.inflate(layoutInflater)
    }

    /**
     * 分享图片
     */
    fun shareImage(item: PreviewItem) {
        // Loading, Forbidden, Error, and a Ready item whose file is missing on disk each show a
        // tip and stop; any other state goes on to the dialog.
        when (item.state) {
            LoadState.Loading -> {
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_error,
                    R.string.file_attachment_image_loading
                )
                return
            }
            LoadState.Forbidden -> {
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_error,
                    R.string.file_attachment_image_forbidden
                )
                return
            }
            LoadState.Error -> {
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_error,
                    R.string.file_attachment_image_error
                )
                return
            }
            LoadState.Ready -> {
                val file = item.file
                // A null file passes this check; only a non-null path that does not exist is
                // rejected.
                if (file != null && !file.exists()) {
                    LoginTipHelper.showMessageWithIcon(
                        mBinding.messageLayout,
                        R.drawable.ic_tip_error,
                        R.string.file_attachment_image_error
                    )
                    return
                }
            }
            else -> {}
        }

        // Images offer three channels; the pick comes back through onShare.
        val channels = ArrayList<ShareCenter.ShareChannel>()
        channels.add(ShareCenter.ShareChannel.Wechat)
        channels.add(ShareCenter.ShareChannel.DDTalk)
        channels.add(ShareCenter.ShareChannel.Download)
        replaceFragment(TAG_DIALOG_SIMPLE_SHARE, ShareChannelDialog.newInstance(channels))
    }

    /**
     * 分享视频
     */
    fun shareVideo(item: PreviewItem) {
        // Only Loading blocks a video share; every other state opens the dialog.
        when (item.state) {
            LoadState.Loading -> {
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_error,
                    R.string.file_attachment_video_loading
                )
                return
            }
            else -> {}
        }
        previewViewModel.loading.value = true
        val channels = ArrayList<ShareCenter.ShareChannel>()
        // Videos offer Download only.
        channels.add(ShareCenter.ShareChannel.Download)
        replaceFragment(TAG_DIALOG_SIMPLE_SHARE, ShareChannelDialog.newInstance(channels))
    }

    /**
     * 图片分享处理
     */
    fun dispatchImageShare(channel: ShareCenter.ShareChannel, url: String) {
        // DDTalk shares the link directly, Download goes through the permission flow, and any
        // other channel shares a cached file.
        when (channel) {
            ShareCenter.ShareChannel.DDTalk -> {
                ShareCenter.shareLink(channel, url)
            }
            ShareCenter.ShareChannel.Download -> {
                setShareTarget(channel, url, ThumbViewType.Image)
            }
            else -> {
                // 微信等
                val cacheFile = File(BaseApplication.getInstance().cacheDir, Md5Utils.getMD5(url))
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    ShareCenter.shareFile(channel, cacheFile, url)
                }
            }
        }
    }

    /**
     * 视频分享处理
     */
    fun dispatchVideoShare(channel: ShareCenter.ShareChannel, url: String) {
        when (channel) {
            ShareCenter.ShareChannel.Wechat -> {
                // A WeChat video share is sent as a link, with the node name and description as
                // its text.
                ShareCenter.shareWeChatLink(url, nodeName, nodeDescription)
            }
            ShareCenter.ShareChannel.Download -> {
                setShareTarget(channel, url, ThumbViewType.Video)
            }
            else -> {}
        }
    }

    fun showMoreLoadingView() {
        mBinding.moreLoadingView.show()
    }

    override fun checkArguments(): Boolean {
        // Returning false rejects the launch: there is no intent, or the content list is missing
        // or empty.
        if (intent == null) {
            return false
        }
        contentList = intent.getParcelableArrayListExtra(ARG_CONTENT_LIST) ?: ArrayList()
        if (contentList.isEmpty()) {
            return false
        }
        currentIndex = intent.getIntExtra(ARG_CURRENT_INDEX, 0)
        // A negative index is clamped to 0, so -3 becomes 0.
        if (currentIndex < 0) {
            currentIndex = 0
        }
        mNodeId = intent.getStringExtra(ARG_NODE_ID) ?: ""
        mWorkspaceId = intent.getStringExtra(ARG_WORKSPACE_ID) ?: ""
        downloadAttachment = intent.getBooleanExtra(ARG_DOWNLOAD_ATTACHMENT, true)
        // Items are loaded before the views exist, so the share button can later look them up by
        // URL.
        previewViewModel.loadItems(contentList)
        return true
    }

    /**
     * 分享监听
     */
    override fun onShare(channel: ShareCenter.ShareChannel, empty: String) {
        // The URL is read when the callback fires, so the share applies to the page visible when
        // the channel is picked.
        val url = currentUrl
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (isImageMode) {
            dispatchImageShare(channel, url)
        } else {
            dispatchVideoShare(channel, url)
        }
    }

    /**
     * Node info is loaded with the ids from checkArguments; the observer in initData stores the
     * name and description.
     */
    override fun initViews() {
        super.initViews()
        // 加载节点信息
        nodeViewModel.loadNodeInfo(mWorkspaceId, mNodeId)
    }

    override fun initData() {
        super.initData()
        
        // 节点信息观察
        nodeViewModel.nodeInfo.observe(this) { nodeEntity ->
            nodeEntity?.let {
                nodeName = it.name
                nodeDescription = it.description ?: ""
                // A null description is stored as empty text, and the pair is forwarded to
                // previewViewModel.messages.
                previewViewModel.messages.postValue(Pair(nodeName, nodeDescription))
            }
        }
        
        // 下载进度观察
        previewViewModel.progress.observe(this) { progress ->
            if (progress < 100 && progress > 0) {
                // Only values strictly between 0 and 100 show the loading view; for example 45
                // shows it, while 0 or 100 hide it.
                showMoreLoadingView()
            } else {
                showContent()
            }
        }
        
        // 下载结果观察
        previewViewModel.result.observe(this) { item ->
            // 取消提示动画
            loadingAnimator?.animator?.cancel()
            // Cleared so that a later result finds no holder to cancel.
            loadingAnimator = null
            
            // 处理结果
            if (item.file != null) {
                // A non-null file counts as a successful download; a null file shows the failure
                // tip.
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_success,
                    R.string.file_attachment_image_download_success
                )
            } else {
                LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_error,
                    R.string.file_attachment_download_failure
                )
            }
            // The loading view is hidden whatever the outcome.
            showContent()
        }
    }

    override fun initStateLayout() {
        super.initStateLayout()
        // Fragments are built in contentList order, so fragments[i] matches contentList[i]; only
        // the entry at currentIndex gets true as its second argument.
        val len = contentList.size
        for (i in 0 until len) {
            val info = contentList[i]
            if (info.type == ThumbViewType.Video) {
                fragments.add(VideoFragment.newInstance(info, currentIndex == i))
            } else {
                fragments.add(ImageFragment.newInstance(info, currentIndex == i))
            }
            if (i == currentIndex) {
                // Mode and URL start from the entry at currentIndex.
                isImageMode = (info.type == ThumbViewType.Image)
                currentUrl = info.url
            }
        }
        adapter = PreviewPagerAdapter()
        mBinding.viewPager.adapter = adapter
        // The indicator is 1-based: index 2 in a list of 5 is shown as 3 of 5 through
        // preview_text.
        mBinding.imageIndicator.text = getString(
            R.string.preview_text,
            currentIndex + 1,
            contentList.size
        )
        //监听页面选中
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mBinding.imageIndicator.text = getString(
                    R.string.preview_text,
                    position + 1,
                    contentList.size
                )
                // Index, URL and mode follow the selected page, so the share button and onShare
                // act on the shown entry.
                val info = contentList[position]
                isImageMode = (info.type == ThumbViewType.Image)
                currentIndex = position
                currentUrl = info.url
            }
        })
        mBinding.viewPager.currentItem = currentIndex

        // 布局完成后触发当前页的进入动画
        mBinding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                Logger.d(TAG, "transformIn")
                // The listener removes itself on its first call, so the full image loads once
                // rather than on every layout pass.
                mBinding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val fragment = fragments[currentIndex]
                fragment.loadFullImage()
            }
        })
        // The share icon is shown only when attachment download is allowed.
        if (downloadAttachment) {
            mBinding.shareIcon.root.show()
        } else {
            mBinding.shareIcon.root.hide()
        }
        mBinding.closeIcon.root.setOnClickListener {
            // The close icon goes through onBackPressed, so it takes the same exit transform.
            onBackPressed()
        }
        mBinding.shareIcon.root.setOnClickListener {
            // If the current URL has no item, the click is ignored.
            val item = previewViewModel.items[currentUrl] ?: return@setOnClickListener
            if (isImageMode) {
                shareImage(item)
            } else {
                shareVideo(item)
            }
        }
    }

    /**
     * A denied permission only shows a tip, and no share runs.
     */
    override fun onStoragePermissionDenied() {
        LoginTipHelper.showMessageWithIcon(
            mBinding.messageLayout,
            R.drawable.ic_tip_error,
            R.string.permission_deny_tip
        )
    }

    override fun onStoragePermissionGranted() {
        // Runs only when setShareTarget has stored a URL and a known channel.
        if (!TextUtils.isEmpty(shareUrl) &&
            shareChannel != ShareCenter.ShareChannel.Unknown) {
            if (previewType == ThumbViewType.Video &&
                shareChannel == ShareCenter.ShareChannel.Download) {
                // Only video downloads show the start tip; the holder is kept so the result
                // observer can cancel its animator.
                loadingAnimator = LoginTipHelper.showMessageWithIcon(
                    mBinding.messageLayout,
                    R.drawable.ic_tip_info,
                    R.string.file_attachment_video_start_download
                )
            }
            val url = shareUrl
            // The share call receives the URL's MD5 along with the channel, URL, node name and
            // type.
            val md5 = Md5Utils.getMD5(url)
            previewViewModel.share(shareChannel, url, md5, nodeName, previewType)
            // Both fields are reset so that the request runs only once.
            shareChannel = ShareCenter.ShareChannel.Unknown
            shareUrl = ""
        }
    }

    /**
     * Back goes through onCloseRequested's exit transform and never calls super. Clearing closing first
     * lets this press start the exit path.
     */
    override fun onBackPressed() {
        closing = false
        onCloseRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without content the base has already finished the screen and made no views.
        if (isFinishing) return
        // The status bar and the root background are made transparent once the base has set up the
        // views.
        DisplayUtils.setTransparentStatusBar(this)
        mBinding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showContent() {
        mBinding.moreLoadingView.hide()
    }

    override fun onCloseRequested() {
        // A second request while the exit is in progress is ignored.
        if (closing) {
            return
        }
        // The pager is disabled so the page can't change during the exit; it is enabled again when
        // the transform completes.
        mBinding.viewPager.disable()
        closing = true
        // Uses the pager's current item rather than currentIndex.
        val index = mBinding.viewPager.currentItem
        // An index past the list has no fragment to animate, so the screen finishes at once.
        if (index < contentList.size) {
            val fragment = fragments[index]
            fragment.setRootBackground(Color.TRANSPARENT)
            // The screen finishes only inside this callback, so it stays until the fragment
            // reports that the transform is complete.
            fragment.setupTransformListener(object : SmoothImageView.TransformCallback {
                override fun onTransformCompleted(state: SmoothImageView.TransformState) {
                    mBinding.viewPager.enable()
                    finishWithoutTransition()
                }
            })
        } else {
            finishWithoutTransition()
        }
    }

    /**
     * Both base-class options are switched off for this screen.
     */
    override val isGreyBackground: Boolean
        get() = false

    override fun needsFrameWrapper(): Boolean {
        return false
    }

    /**
     * 预览PagerAdapter
     */
    inner class PreviewPagerAdapter : FragmentPagerAdapter(
        supportFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        /**
         * The count follows fragments, which holds one entry per contentList item.
         */
        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * The pager calls getItem only for a position with no attached fragment. Video pages are
         * rebuilt here with false as the second argument, not the currentIndex == i used in
         * initStateLayout, and stored back into fragments so onCloseRequested and the layout listener
         * reach the instance the pager shows.
         */
        override fun getItem(position: Int): Fragment {
            Logger.d(TAG, "getItem position = $position")
            if (fragments[position] is VideoFragment) {
                val info = contentList[position]
                val fragment = VideoFragment.newInstance(info, false)
                fragments[position] = fragment
            }
            return fragments[position]
        }
    }

    companion object {
        private const val TAG = "ImagePreviewActivity"
        /**
         * The share dialog is placed under this tag.
         */
        private const val TAG_DIALOG_SIMPLE_SHARE = "tag_dialog_simple_share"
        /**
         * These keys name the intent extras read in checkArguments; a caller must use the same
         * strings.
         */
        private const val ARG_CONTENT_LIST = "arg_content_list"
        private const val ARG_CURRENT_INDEX = "arg_current_index"
        private const val ARG_NODE_ID = "arg_node_id"
        private const val ARG_WORKSPACE_ID = "arg_workspace_id"
        private const val ARG_DOWNLOAD_ATTACHMENT = "arg_download_attachment"
    }
}
