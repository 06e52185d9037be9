/*
 * Shows the signed-in user's profile and the current workspace header, with a dot when other
 * workspaces have unread badges. The header is built from WorkspaceCenter: initStateLayout uses it
 * directly when its list is valid, or else asks WorkspaceListViewModel to load, and the
 * MineWorkspaceListEvent that follows rebuilds the header. Main-thread EventBus handlers refresh
 * the dot, the user info or the workspace title when these change.
 */
package com.norlavik.android.app.ui.activity

import account.UserCenter
import android.graphics.Color
import android.text.TextUtils
import androidx.activity.viewModels
import app.badge.BadgeManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.graphql.type.BillingPlanType
import com.norlavik.android.app.graphql.workspace.GetWorkSpacesListQuery
import com.norlavik.android.app.provider.event.BadgeChangeEvent
import com.norlavik.android.app.provider.event.MineWorkspaceListEvent
import com.norlavik.android.app.provider.event.UserInfoUpdateEvent
import com.norlavik.android.app.provider.event.WorkspaceReadyEvent
import com.norlavik.android.app.provider.model.WorkspaceItem
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.androidapp.R
import app.databinding.MineBinding
import app.ui.dialog.WorkspaceListDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.appString
import app.util.replaceFragment
import app.viewmodel2.WorkspaceListViewModel

@Route(path = "/home/mine")
class MineActivity : BaseBusinessActivity<MineBinding>(),
    WorkspaceListDialogFragment.WorkspaceSelectListener {
    private val viewModel: WorkspaceListViewModel by viewModels()

    override fun createBinding(): MineBinding {
        return MineBinding.inflate(layoutInflater)

    }

    /**
     * The dot reflects unread counts in workspaces other than the given one. With counts {a=0,
     * b=3}, passing b gives false and passing a gives true; an empty count map gives false.
     */
    private fun updateBadge(id: String) {
        // check other workspaces
        val hasUnread = BadgeManager.getLazyInstance().getCounts()
            .any {
                it.key != id && it.value > 0
            }
        binding.workspace.setDotVisible(hasUnread)
    }

    private fun refreshWorkspaceHeader() {
        // With no workspaces the header becomes a create entry that opens the workspace screen,
        // and its click action is removed. Otherwise the create entry is hidden and a click opens
        // the workspace list dialog under a fixed tag. The title is set here only in the empty
        // case; showWorkspace sets it otherwise.
        if (WorkspaceCenter.INSTANCE.workspaceMap.isEmpty()) {
            binding.workspace.setCreateVisible(true)
            binding.workspace.setCreateAction {
                ARouter.getInstance().build("/home/workspace").navigation()
            }
            binding.workspace.setTitle(appString(R.string.workspace_none_error))
            binding.workspace.setOnClickListener(null)
        } else {
            binding.workspace.setCreateVisible(false)
            binding.workspace.setOnClickListener {
                this@MineActivity.replaceFragment(
                    "tag_dialog_workspace_list",
                    WorkspaceListDialogFragment.newInstance()
                )
            }
        }
    }

    private fun refreshUserInfo() {
        val instance = UserCenter.getInstance()
        val user = instance.getUser()
        // A null user leaves the previous values on screen.
        if (user != null) {
            binding.run {
                identifier.text = user.identifier
                avatar.loadAvatarWithColor(
                    instance.getImage(),
                    instance.getDisplayName(),
                    instance.getColor()
                )
                name.text = user.nickName
            }
        }
    }

    /**
     * showWorkspace and showWorkspaceItem do the same job for the two workspace models: set the
     * title, show the title description only for the ENTERPRISE plan, and recompute the dot
     * against that workspace's id.
     */
    private fun showWorkspace(workspace: GetWorkSpacesListQuery.Workspace) {
        binding.workspace.setTitle(workspace.name)
        binding.workspace.setTitleDescVisible(workspace.billingPlan.type == BillingPlanType.ENTERPRISE)
        updateBadge(workspace.id)
    }

    private fun showWorkspaceItem(workspace: WorkspaceItem) {
        binding.workspace.setTitle(workspace.name)
        binding.workspace.setTitleDescVisible(workspace.planType == BillingPlanType.ENTERPRISE)
        updateBadge(workspace.id)
    }

    override fun initViews() {
        super.initViews()
        // Nothing is shown when there is no current workspace id or the id is not yet in the
        // workspace map; the workspace event handlers below can still show it.
        val workspaceId = WorkspaceCenter.INSTANCE.getAccurateWorkspaceId()
        if (TextUtils.isEmpty(workspaceId)) {
            return
        }
        val workspace = WorkspaceCenter.INSTANCE.workspaceMap[workspaceId]
        if (workspace != null) {
            showWorkspace(workspace)
        }

    }

    override fun initStateLayout() {
        super.initStateLayout()
        // The create entry stays hidden until refreshWorkspaceHeader decides from the workspace
        // map.
        binding.workspace.setCreateVisible(false)
        binding.root.setBackgroundColor(Color.WHITE)
        binding.userSettings.setOnClickListener {
            ARouter.getInstance().build("/login/userinfo")
                .navigation(this@MineActivity)
        }
        binding.systemSettings.setOnClickListener {
            ARouter.getInstance().build("/home/settings")
                .navigation(this@MineActivity)
        }
        // When the list is not valid the header is left as it is until the MineWorkspaceListEvent
        // handler refreshes it.
        if (WorkspaceCenter.INSTANCE.isWorkspacesValid()) {
            refreshWorkspaceHeader()
        } else {
            viewModel.loadWorkspaces()
        }
    }

    /**
     * Only the header changes here; nothing in this class stores the selection.
     */
    override fun onWorkspaceSelected(workspace: WorkspaceItem) {
        showWorkspaceItem(workspace)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeEvent(event: BadgeChangeEvent){
        val workspaceId = WorkspaceCenter.INSTANCE.getAccurateWorkspaceId()
        if (TextUtils.isEmpty(workspaceId)) {
            return
        }
        updateBadge(workspaceId)
    }

    override fun onResume() {
        // Runs on every resume, so profile edits made on screens opened from here show up on
        // return.
        super.onResume()
        refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpdate(event: UserInfoUpdateEvent) {
        refreshUserInfo()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceGot(event: MineWorkspaceListEvent) {
        refreshWorkspaceHeader()
        val workspaceId = event.lastWorkspaceId
        if (TextUtils.isEmpty(workspaceId)) {
            return
        }
        val workspace = WorkspaceCenter.INSTANCE.workspaceMap[workspaceId]
        if (workspace != null) {
            showWorkspace(workspace)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceReady(event: WorkspaceReadyEvent) {
        // Ids that are not in the workspace map are ignored.
        val workspace = WorkspaceCenter.INSTANCE.workspaceMap[event.id] ?: return
        showWorkspace(workspace)

    }

    override val isGreyBackground = true
}
