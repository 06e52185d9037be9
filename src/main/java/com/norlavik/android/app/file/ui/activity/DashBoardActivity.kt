/*
 * Hosts a web dashboard in an embedded WebView and wraps it with a native toolbar for favoriting,
 * sharing and closing. The intent supplies the node, workspace and URL; login cookies are written
 * before the page loads, while view models fetch node info and the user's role to drive the favor
 * icon and share button. Socket rooms are joined on resume, and bus events for deletion, removal,
 * favor changes and invitations finish the screen, show dialogs or reload it. The fields favorited
 * and invitedToNode hold state shared between toolbar clicks, view-model results and those events.
 */
package com.norlavik.android.app.file.ui.activity

import android.net.Uri
import android.text.TextUtils
import androidx.activity.viewModels
import account.UserCenter
import app.file.binding.DashboardBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.base.share.ShareCenter.ShareChannel
import com.norlavik.android.app.file.R
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.ShareType
import com.norlavik.android.app.provider.event.DashboardDeleteEvent
import com.norlavik.android.app.provider.event.FavorNodeChangeEvent
import com.norlavik.android.app.provider.event.FolderDeletedEvent
import com.norlavik.android.app.provider.event.NodeChangedEvent
import com.norlavik.android.app.provider.event.WorkspaceSaveReadyEvent
import com.norlavik.android.app.provider.model.NodeRoleType
import com.norlavik.android.app.provider.model.event.RoomType
import com.norlavik.android.app.provider.model.notification.NotificationType
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import app.dialog.FolderRemovedDialogFragment
import app.dialog.UserRemovedDialogFragment
import closing.ShareListener
import app.node.NodePermissionViewModel
import app.node.NodeViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sharing.ShareDialogFragment
import app.socket.SocketEventHandler
import app.ui.ItemFormatter
import app.ui.LoginTipHelper
import app.util.CommonUtils
import app.util.EnvironmentConfig
import app.util.copyToClipboard
import util.hide
import util.replaceFragment
import util.show
import app.viewmodel.NodePathViewModel

@Route(path = "/file/dashboard")
class DashBoardActivity : BaseBusinessActivity<DashboardBinding>(), ShareListener,
    UserRemovedDialogFragment.UserRemovedListener, FolderRemovedDialogFragment.FolderRemovedListener {

    /**
     * Despite its name, this model supplies node info (title, description, favor state), not the
     * role; the role comes from dashboardRoleViewModel.
     */
    private val permissionViewModel: NodeViewModel by viewModels()

    private val nodeViewModel: app.viewmodel.NodeViewModel by viewModels()
    private val folderViewModel: NodePathViewModel by viewModels()
    private val dashboardRoleViewModel: NodePermissionViewModel by viewModels()
    /**
     * Starts as the intent title and is replaced by the loaded node name; both the toolbar and
     * share text read it.
     */
    var nodeTitle: String = ""
    var nodeDescription: String = ""
    /**
     * Assigned only when checkArguments succeeds, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUrl: String
    lateinit var mNodeId: String
    lateinit var mWorkspaceId: String
    /**
     * Mirrors the node's favor state, set from node info, favor and cancel results and
     * FavorNodeChangeEvent; the favor click reads it to choose between cancelFavor and setFavor.
     */
    var favorited = false
    /**
     * Set by a NodeChangedEvent invitation and consumed by onWorkspaceReady, which reloads the
     * screen once the workspace is ready.
     */
    var invitedToNode = false

    /**
     * The typeof guard makes this a no-op on pages that do not define hideMobileHeader.
     */
    private val hideHeaderScript =
        "if (typeof window.hideMobileHeader === 'function') window.hideMobileHeader()"

    override fun createBinding(): DashboardBinding {
        return DashboardBinding.inflate(layoutInflater)
    }

    override fun checkArguments(): Boolean {
        val title = intent.getStringExtra("arg_node_title") ?: ""
        val url = intent.getStringExtra("arg_dash_url") ?: ""
        // The ids are read before validation so they hold a value even on the failure path, which
        // onDestroy later reads.
        mNodeId = intent.getStringExtra("arg_node_id") ?: ""
        mWorkspaceId = intent.getStringExtra("arg_workspace_id") ?: ""
        try {
            Uri.parse(url)
        } catch (e: Exception) {
            finish()
            return false
        }
        // Missing ids close the screen, because every load, socket room and share dialog needs
        // both.
        if (TextUtils.isEmpty(mNodeId) || TextUtils.isEmpty(mWorkspaceId)) {
            finish()
            return false
        }
        nodeTitle = title
        mUrl = url
        permissionViewModel.visibility = "private"
        return true
    }

    private fun refreshFavorIcon() {
        mBinding.toolBar.setFavorVisible(true)
        if (favorited) {
            mBinding.toolBar.setFavorIcon(R.drawable.ic_favor_yellow)
        } else {
            mBinding.toolBar.setFavorIcon(R.drawable.ic_favor)
        }
    }

    /**
     * The copy-link channel copies and shows a success tip; other channels share the link with a
     * title and description built from the current nodeTitle and nodeDescription.
     */
    override fun onShare(channel: ShareChannel, url: String) {
        if (channel == ShareChannel.CopyLink) {
            copyToClipboard(url)
            LoginTipHelper.showMessageWithIcon(
                mBinding.messageLayout,
                R.drawable.ic_tip_success,
                R.string.record_detail_copy_success
            )
        } else {
            val shareTitleDesc =
                ItemFormatter.shareTitleAndDesc(NodeOutputType.DASHBOARD, nodeTitle, nodeDescription)
            ShareCenter.shareLinkWithMeta(
                channel, url, R.drawable.ic_file_dashboard,
                shareTitleDesc.first, shareTitleDesc.second
            )
        }
    }

    override fun initViews() {
        super.initViews()
        // Cookies are written and flushed before loadUrl so the first page request already carries
        // the user token and layout flags.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(
            ".dashboard.example",
            "norlavik-auth-v1${EnvironmentConfig.getCustomHost()}" +
                    "=${UserCenter.getInstanceLazy().token};" +
                    " path=/; domain=.dashboard.example"
        )
        cookieManager.setCookie(
            ".dashboard.example",
            "norlavik-auth-step=AuthVerification; path=/; domain=.dashboard.example"
        )
        cookieManager.setCookie(
            ".dashboard.example",
            "isCompleteUserGuide=false; " +
                    "path=/; domain=.dashboard.example"
        )
        cookieManager.setCookie(
            ".dashboard.example",
            "show-app-side-bar=true; " +
                    "path=/; domain=.dashboard.example"
        )
        cookieManager.setCookie(
            ".dashboard.example",
            "side-bar-width=240; " +
                    "path=/; domain=.dashboard.example"
        )
        cookieManager.flush()
        // Node info and permissions load in parallel with the page; their observers in initData
        // update the toolbar when results arrive.
        permissionViewModel.loadNodeInfo(mWorkspaceId, mNodeId)
        dashboardRoleViewModel.loadPermissions(mWorkspaceId, mNodeId)
        mBinding.webView.loadUrl(mUrl)
    }

    override fun onConfirm() {
        finish()
    }

    override fun initData() {
        super.initData()
        // Only a finished, non-error, successful result with non-null data marks the node
        // favorited; loading and error states leave the icon unchanged.
        nodeViewModel.setFavorResult.observe(this) {
            if (!it.isLoading) {
                if (!it.isError) {
                    if (it.isSuccess) {
                        if (it.data != null) {
                            favorited = true
                            refreshFavorIcon()
                        }
                    }
                }
            }
        }
        // The counterpart of setFavorResult: this load only runs when the node is favorited, so success
        // means it was removed from favorites.
        nodeViewModel.cancelFavorResult.observe(this) {
            if (!it.isLoading) {
                if (!it.isError) {
                    if (it.isSuccess) {
                        if (it.data != null) {
                            favorited = false
                            refreshFavorIcon()
                        }
                    }
                }
            }
        }
        // A null node info hides both favor and share, since neither action can work without the
        // node.
        permissionViewModel.nodeInfo.observe(this) {
            if (it != null) {
                favorited = it.isFavor
                nodeTitle = it.name
                mBinding.toolBar.setTitle(nodeTitle)
                nodeDescription = it.description ?: ""
                refreshFavorIcon()
            } else {
                mBinding.toolBar.setFavorVisible(false)
                mBinding.toolBar.setShareVisible(false)
            }
        }
        // Share is shown only when the final role is Admin; an error or empty data hides it, and a
        // loading state keeps the current visibility.
        dashboardRoleViewModel.permissionState.observe(this) {
            if (!it.isLoading) {
                if (it.isError) {
                    mBinding.toolBar.setShareVisible(false)
                } else {
                    if (it.isSuccess) {
                        if (it.data != null) {
                            it.data?.let { info ->
                                mBinding.toolBar.setShareVisible(info.finalRole == NodeRoleType.Admin)
                            }
                        } else {
                            mBinding.toolBar.setShareVisible(false)
                        }
                    }
                }
            }
        }
        // Any emission shows the removal dialog; checkNodeInPath decides whether to emit.
        folderViewModel.parentInPath.observe(this, {
            replaceFragment(this, "tag_folder_removed_dialog", FolderRemovedDialogFragment.newInstance())
        })
    }

    override fun initStateLayout() {
        super.initStateLayout()
        mBinding.webView.settings.userAgentString =
            mBinding.webView.settings.userAgentString + CommonUtils.getWebViewUserAgent()
        // The bar is shown on every progress callback and, at 100, hidden after 500 ms while the
        // header-hiding script runs on the loaded page.
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                show(mBinding.progressHorizontal)
                mBinding.progressHorizontal.progress = newProgress
                if (newProgress >= 100) {
                    mBinding.progressHorizontal.postDelayed({
                        hide(mBinding.progressHorizontal)
                    }, 500)
                    mBinding.webView.loadUrl("javascript:$hideHeaderScript")
                }
            }
        }
        // The action is chosen from the local flag, and the icon changes only after the matching
        // result observer sees success.
        mBinding.toolBar.setOnFavorClick {
            if (favorited) {
                nodeViewModel.cancelFavor(mNodeId)
            } else {
                nodeViewModel.setFavor(mNodeId)
            }
        }
        mBinding.toolBar.setOnShareClick {
            val dialogFragment =
                ShareDialogFragment.newInstance(
                    mWorkspaceId,
                    mNodeId,
                    ShareType.DASHBOARD,
                    EntityRole.UNKNOWN__
                )
            replaceFragment(this, "tag_folder_share_dialog", dialogFragment)
        }
        mBinding.toolBar.setOnNavigationClick {
            finish()
        }
        // Shows the intent title until node info supplies the loaded name.
        mBinding.toolBar.setTitle(nodeTitle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDashboardDeleted(event: DashboardDeleteEvent) {
        // The deleted flag is nullable, so only an explicit true for this node closes the screen.
        event.dashboardModel?.let {
            if (it.id == mNodeId && it.deleted == true) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SocketEventHandler.leaveRoom(mNodeId, RoomType.NODE, mWorkspaceId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorChanged(event: FavorNodeChangeEvent) {
        // Keeps the icon in sync when the favor state changes elsewhere for the same node.
        if (event.node.id == mNodeId) {
            favorited = event.node.isFavor
            refreshFavorIcon()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFolderRemoved(event: FolderDeletedEvent) {
        // Only the folder id is passed on; the view model works out whether that folder lies in
        // this dashboard's path.
        event.folderModel?.let {
            folderViewModel.checkNodeInPath(it.id, mWorkspaceId, mNodeId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNodeRemoved(event: NodeChangedEvent) {
        // Reset on every event for this dashboard, so only its most recent event decides whether
        // an invitation is pending.
        if (event.nodeId == mNodeId) invitedToNode = false
        // For this dashboard, an invitation is recorded for later, and any other change type is
        // treated as losing access and shows the removed dialog.
        if (event.type == NodeOutputType.DASHBOARD) {
            if (event.nodeId == mNodeId) {
                if (event.changeType == NotificationType.INVITED_TO_NODE) {
                    invitedToNode = true
                } else {
                    replaceFragment(
                        this,
                        "tag_user_removed_dialog",
                        UserRemovedDialogFragment.newInstance(NodeOutputType.DASHBOARD)
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, joining both the workspace room and this node's room so socket
        // events arrive while the screen is visible.
        SocketEventHandler.joinRoom(mWorkspaceId, RoomType.WORKSPACE, mWorkspaceId)
        SocketEventHandler.joinRoom(mNodeId, RoomType.NODE, mWorkspaceId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceReady(event: WorkspaceSaveReadyEvent) {
        // Rerunning initViews rewrites the cookies with the current token, reloads info and
        // permissions and reloads the page; clearing the flag stops later ready events from
        // reloading again.
        if (invitedToNode && event.workspaceId == mWorkspaceId) {
            initViews()
            invitedToNode = false
        }
    }

    /**
     * The screen sends the user token in a cookie, so it is only opened for a logged-in user.
     */
    override fun requiresLogin() = true
}
