/*
 * Lets the user switch a workspace node between private and public sharing. It also manages the
 * public link, link enabling and the save permission. checkArguments reads and validates the
 * intent extras, then initViews asks NodeViewModel for the node entity. The entity is looked up by
 * viewId for VIEW shares and by nodeId otherwise. Each nodeInfo emission re-renders the layout and
 * rebinds the click listeners. The switch listeners start share, disable or savable requests, and
 * their result observers write the outcome into the cached node and pass it to saveNode. When
 * savable reports true, the activity reloads the entity and posts a ShareChangedEvent.
 */
package com.norlavik.android.app.file.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.activity.viewModels
import app.file.binding.ShareSettingsBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.ShareType
import com.norlavik.android.app.provider.db.entity.NodeEntity
import org.greenrobot.eventbus.EventBus
import app.event.ShareChangedEvent
import sharing.ToggleResetDialogFragment
import util.hide
import util.replaceFragment
import util.show
import app.node.NodeViewModel
import java.util.Locale

/**
 * Implements ResetListener so that confirming the reset dialog calls onReset, which requests a
 * share again.
 */
@Route(path = "/file/sharesettings")
class ShareSettingsActivity: BaseActivity<ShareSettingsBinding>(),
    ToggleResetDialogFragment.ResetListener {

    private var workspaceId = ""
    private var nodeId = ""
    private var viewId = ""
    private var recordId = ""
    /**
     * Starts as UNKNOWN__, which checkArguments rejects, so a usable screen always has a real
     * share type.
     */
    private var shareType: ShareType = ShareType.UNKNOWN__
    private val viewModel: NodeViewModel by viewModels()
    /**
     * Null until the first non-null nodeInfo emission; the result observers mutate this object in
     * place and then save it.
     */
    private var node: NodeEntity? = null
    /**
     * Only the value "public" is ever compared, so any other string renders the private layout.
     */
    private var shareMethod = "private"
    /**
     * Only ADMIN makes the save switch editable; a missing extra gives UNKNOWN__, which leaves it
     * disabled.
     */
    private var role = EntityRole.UNKNOWN__

    override fun createBinding(): ShareSettingsBinding {
        return ShareSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Returns false when the workspace id or node id is empty or the share type is unknown; a VIEW
     * share also needs a view id. With no intent, the defaults remain and the result is false.
     */
    override fun checkArguments(): Boolean {
        intent?.let {
            workspaceId = it.getStringExtra("arg_workspace_id") ?: ""
            nodeId = it.getStringExtra("arg_node_id") ?: ""
            // The safe cast turns an extra of the wrong type into UNKNOWN__, which the check below
            // then rejects.
            shareType = it.getSerializableExtra("arg_share_type") as? ShareType ?: ShareType.UNKNOWN__
            viewId = it.getStringExtra("arg_view_id") ?: ""
            recordId = it.getStringExtra("arg_record_id") ?: ""
            shareMethod = it.getStringExtra("arg_share_method") ?: "private"
            role = it.getSerializableExtra("arg_role_id") as? EntityRole ?: EntityRole.UNKNOWN__
        }
        if (TextUtils.isEmpty(workspaceId) || TextUtils.isEmpty(nodeId) || shareType == ShareType.UNKNOWN__) {
            return false
        }
        if (shareType == ShareType.VIEW && TextUtils.isEmpty(viewId)) {
            return false
        }
        return true
    }

    override fun initData() {
        super.initData()
        // A null entity closes the screen; otherwise the listeners are rebound on every emission
        // and capture that emission's entity.
        viewModel.nodeInfo.observe(this) { entity ->
            when (entity) {
                null -> finish()
                else -> {
                    updateViews(entity)
                    // 私有和公开分享监听
                    binding.privateShareLayout.setOnClickListener {
                        // Switching to private only re-renders locally and posts the event; no
                        // share request is made here.
                        shareMethod = "private"
                        updateViews(entity)
                        postShareEvent()
                    }
                    binding.publicShareLayout.setOnClickListener {
                        shareMethod = "public"
                        // 如果是记录的分享，且未分享过，则默认开启
                        if (shareType == ShareType.VIEW &&
                            !TextUtils.isEmpty(recordId) && TextUtils.isEmpty(entity.shareId)) {
                            requestShare(workspaceId, nodeId, shareType)
                        } else {
                            updateViews(entity)
                            postShareEvent()
                        }
                    }
                    binding.btnResetLink.setOnClickListener {
                        replaceFragment(
                            this, "tag_reset_dialog",
                            ToggleResetDialogFragment.newInstance()
                        )
                    }
                }
            }
        }
        // On true, reloads the entity using the same id rule as initViews and tells other screens.
        // For example, a VIEW share with viewId "v1" reloads "v1" and posts an event carrying
        // "v1".
        viewModel.savable.observe(this) {
            if (it) {
                if (shareType == ShareType.VIEW) {
                    viewModel.loadNodeInfo(workspaceId, viewId)
                    EventBus.getDefault().post(ShareChangedEvent(workspaceId, viewId, shareType, shareMethod))
                } else {
                    viewModel.loadNodeInfo(workspaceId, nodeId)
                    EventBus.getDefault().post(ShareChangedEvent(workspaceId, nodeId, shareType, shareMethod))
                }
            }
        }
        // On success with non-empty data, the returned string becomes the node's shareId. Nothing
        // is stored if no entity has been cached yet.
        viewModel.shareResult.observe(this) {
            when {
                it.isLoading -> showMoreLoading()
                it.isError -> showContent()
                it.isSuccess -> {
                    showContent()
                    if (!TextUtils.isEmpty(it.data)) {
                        if (node != null) {
                            node!!.shareId = it.data as String
                            viewModel.saveNode(node!!)
                        }
                    }
                }
            }
        }
        viewModel.disableShareResult.observe(this) {
            when {
                it.isLoading -> showMoreLoading()
                it.isError -> showContent()
                it.isSuccess -> {
                    showContent()
                    // Only the literal "SUCCESS" clears the share id; any other success payload
                    // leaves the node unchanged.
                    if (it.data == "SUCCESS") {
                        if (node != null) {
                            node!!.shareId = ""
                            viewModel.saveNode(node!!)
                        }
                    }
                }
            }
        }
        // The pair carries the requested savable flag first and the request state second; the flag
        // is written only on a "SUCCESS" result.
        viewModel.savableShareState.observe(this) {
            val savable = it.first
            val resource = it.second
            when {
                resource.isLoading -> showMoreLoading()
                resource.isError -> showContent()
                resource.isSuccess -> {
                    showContent()
                    if (resource.data == "SUCCESS") {
                        if (node != null) {
                            node!!.saveable = savable
                            viewModel.saveNode(node!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * VIEW shares are loaded by viewId and all other types by nodeId; the savable observer and
     * postShareEvent follow the same rule.
     */
    override fun initViews() {
        super.initViews()
        if (shareType == ShareType.VIEW) {
            viewModel.loadNodeInfo(workspaceId, viewId)
        } else {
            viewModel.loadNodeInfo(workspaceId, nodeId)
        }
    }

    override fun showContent() {
        hide(binding.moreLoadingView.root)
    }

    override fun showMoreLoading() {
        show(binding.moreLoadingView.root)
    }

    /**
     * Caches the entity and then renders it by share type; types outside both branches render
     * nothing, but the entity is still cached.
     */
    private fun updateViews(node: NodeEntity) {
        this.node = node
        when (shareType) {
            ShareType.FOLDER, ShareType.TABLE, ShareType.SYNC_TABLE -> {
                val shareId = node.shareId
                if (shareMethod == "public") {
                    hide(binding.privateIcon)
                    show(binding.publicIcon)
                    show(binding.shareEnableLayout)
                    // The listeners are removed before the isChecked assignments below, so that
                    // setting the switches from code does not start share, disable or savable
                    // requests. They are bound again afterwards.
                    clearLinkListener()
                    clearEnableListener()
                    if (TextUtils.isEmpty(shareId)) {
                        hide(binding.shareSaveLayout)
                        hide(binding.shareLinkLayout)
                        binding.switchShareEnable.isChecked = false
                    } else {
                        show(binding.shareSaveLayout)
                        show(binding.shareLinkLayout)
                        updateShareLink(shareId!!)
                        binding.switchShareEnable.isChecked = true
                    }
                    // A null saveable shows as unchecked.
                    binding.switchSaveEnable.isChecked = node.saveable ?: false
                    bindLinkListener(node)
                    // Non-admins get a disabled switch with no listener, because it was cleared
                    // above.
                    if (role == EntityRole.ADMIN) {
                        binding.switchSaveEnable.isEnabled = true
                        bindEnableListener(node)
                    } else {
                        binding.switchSaveEnable.isEnabled = false
                    }
                } else {
                    show(binding.privateIcon)
                    hide(binding.publicIcon)
                    hide(binding.shareEnableLayout)
                    hide(binding.shareSaveLayout)
                    hide(binding.shareLinkLayout)
                }
            }
            // View and dashboard shares never show the save layout, and their switch listener is
            // not rebound.
            ShareType.VIEW, ShareType.DASHBOARD  -> {
                val shareId = node.shareId
                if (shareMethod == "public") {
                    hide(binding.privateIcon)
                    show(binding.publicIcon)
                    hide(binding.shareSaveLayout)
                    show(binding.shareEnableLayout)
                    clearLinkListener()
                    clearEnableListener()
                    if (TextUtils.isEmpty(shareId)) {
                        hide(binding.shareLinkLayout)
                        binding.switchShareEnable.isChecked = false
                    } else {
                        show(binding.shareLinkLayout)
                        updateShareLink(shareId!!)
                        binding.switchShareEnable.isChecked = true
                    }
                    bindLinkListener(node)
                } else {
                    show(binding.privateIcon)
                    hide(binding.publicIcon)
                    hide(binding.shareEnableLayout)
                    hide(binding.shareLinkLayout)
                    hide(binding.shareSaveLayout)
                }
                // A record view hides all three layouts whatever the method. While public has no
                // share id yet, it also shows the private icon. For example, recordId "r1", method
                // "public" and an empty shareId look private.
                if (shareType == ShareType.VIEW &&
                    !TextUtils.isEmpty(recordId)
                ) {
                    hide(binding.shareEnableLayout)
                    hide(binding.shareSaveLayout)
                    hide(binding.shareLinkLayout)
                    if (shareMethod == "public" && TextUtils.isEmpty(shareId)) {
                        show(binding.privateIcon)
                        hide(binding.publicIcon)
                    }
                }
            }
            else -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateShareLink(id: String) {
        // Folder, table, view and dashboard use the lowercased enum name as the path segment,
        // while sync tables use a fixed camel-case segment; other types leave the text unchanged.
        when (shareType) {
            ShareType.FOLDER, ShareType.TABLE, ShareType.VIEW, ShareType.DASHBOARD -> {
                binding.shareLink.text = "https://app.workspace.example/share/${shareType.name.lowercase(Locale.ROOT)}/$id"
            }
            ShareType.SYNC_TABLE -> {
                binding.shareLink.text = "https://app.workspace.example/share/syncTable/$id"
            }
            else -> {}
        }
    }

    /**
     * Reads shareId when the switch changes, not when the listener is bound; because the observers
     * mutate this same object, a later share id is picked up.
     */
    private fun bindEnableListener(node: NodeEntity) {
        binding.switchSaveEnable.setOnCheckedChangeListener { _, isChecked ->
            if (!TextUtils.isEmpty(node.shareId)) {
                val shareId = node.shareId
                viewModel.updateSavable(shareId!!, isChecked)
            }
        }
    }

    /**
     * Checking the switch always requests a share; unchecking disables the share only when a share
     * id exists.
     */
    private fun bindLinkListener(node: NodeEntity) {
        binding.switchShareEnable.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requestShare(workspaceId, nodeId, shareType)
            } else if (!TextUtils.isEmpty(node.shareId)) {
                val shareId = node.shareId
                viewModel.disableShare(shareId!!)
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names; VIEW also passes the viewId field, and
     * an unknown type starts no request.
     */
    private fun requestShare(workspaceId: String, nodeId: String, shareType: ShareType) {
        when (shareType) {
            ShareType.FOLDER -> {
                viewModel.shareFolder(workspaceId, nodeId)
            }
            ShareType.TABLE -> {
                viewModel.shareTable(workspaceId, nodeId)
            }
            ShareType.VIEW -> {
                viewModel.shareView(workspaceId, nodeId, viewId)
            }
            ShareType.SYNC_TABLE -> {
                viewModel.shareSyncTable(workspaceId, nodeId)
            }
            ShareType.DASHBOARD -> {
                viewModel.shareDashboard(workspaceId, nodeId)
            }
            else -> {}
        }
    }

    /**
     * Uses viewId for VIEW shares and nodeId otherwise, matching the id the savable observer
     * posts.
     */
    private fun postShareEvent() {
        if (shareType == ShareType.VIEW) {
            EventBus.getDefault().post(ShareChangedEvent(workspaceId, viewId, shareType, shareMethod))
        } else {
            EventBus.getDefault().post(ShareChangedEvent(workspaceId, nodeId, shareType, shareMethod))
        }
    }

    private fun clearEnableListener() {
        binding.switchSaveEnable.setOnCheckedChangeListener(null)
    }

    private fun clearLinkListener() {
        binding.switchShareEnable.setOnCheckedChangeListener(null)
    }

    override val isGreyBackground: Boolean
        get() = true

    /**
     * Requests a share again for the current type; a non-empty returned id then replaces the
     * stored shareId through the shareResult observer.
     */
    override fun onReset() {
        requestShare(workspaceId, nodeId, shareType)
    }
}
