/*
 * Hosts one table node and shows each of its views as a page in a ViewPager with matching tabs.
 * checkArguments reads the intent extras and primes the view model, and initViews starts loading
 * the node. initData then wires LiveData observers: node info sets up the toolbar and share
 * button, the view list is filtered and rebuilt into pages, and view-id changes trigger
 * refreshViews. Page swipes call selectView, and the selected index published back moves the
 * pager. EventBus events for view create, delete and update on the same table feed back into the
 * view model, and the share dialog callbacks turn a returned link into a clipboard copy or a
 * channel share.
 */
package com.norlavik.android.app.file.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.base.share.ShareCenter.ShareChannel
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.file.R
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.ShareType
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.node.ui.activity.BaseTableActivity
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.TableViewCreateEvent
import com.norlavik.android.app.provider.event.TableViewDeleteEvent
import com.norlavik.android.app.provider.event.TableViewUpdateEvent
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.NodeRoleType
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.provider.model.TableModeItem
import com.norlavik.android.app.provider.model.TableModeType
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.file.binding.TableDetailBinding
import app.ui.ItemFormatter
import app.callback.LoadCallback
import app.ui.LoginTipHelper
import app.node.NodeViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.file.table.TableDetailPagerAdapter
import app.jsengine.JsRowEngine
import sharing.ModesDialogFragment
import sharing.TableShareDialogFragment
import sharing.ViewRemovedDialogFragment
import app.filelist.TableViewsViewModel
import util.Logger
import app.util.copyToClipboard
import util.hide
import util.show
import app.util.replaceFragment
import app.util.appString
import app.dialog.ViewsDialogFragment

/**
 * Opened through ARouter at this path; callers supply the arg_* extras that checkArguments reads.
 */
@Route(path = "/file/tableDetail")
class TableDetailActivity : BaseTableActivity<TableDetailBinding>(), LoadCallback<TableDetailData>,
    ModesDialogFragment.ModeChangedListener, ViewRemovedDialogFragment.ViewRemovedListener,
    TableShareDialogFragment.TableShareListener {
    /**
     * Main state holder for node, views, mode and permissions; initStateLayout also assigns it to
     * nodeViewModel, so the base class works on this same instance.
     */
    private val primaryViewModel: TableViewsViewModel by viewModels()
    /**
     * Used here only to reset view access whenever a new view list is bound.
     */
    private val shareViewModel by viewModels<NodeViewModel>()

    /**
     * Stays UNKNOWN__ until onSuccess stores the role from TableDetailData; the share dialog
     * receives whatever value it holds when the share button is tapped.
     */
    private var entityRoleValue: EntityRole = EntityRole.UNKNOWN__
    /**
     * Last permissions passed to bindNodePermissions; the add-row click checks its createRow flag.
     */
    private var nodePermissionInfo = NodeAllPermissionInfo()

    /**
     * Passed as the description to ItemFormatter.shareTitleAndDesc for channel shares.
     */
    private var shareDescription = ""

    /**
     * Kept so showViewPages can detach the previous listener before attaching a new one; otherwise
     * every rebuild would stack listeners and one swipe would call selectView several times.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun createBinding(): TableDetailBinding {
        return TableDetailBinding.inflate(layoutInflater)
    }

    /**
     * The share button shows when either shareTable or shareView is true; a null permission object
     * hides it.
     */
    override fun bindNodePermissions(nodePermissions: NodeAllPermissionInfo) {
        super.bindNodePermissions(nodePermissions)
        nodePermissionInfo = nodePermissions

        val toolBar = binding.toolBar
        toolBar.setShareVisible(
            nodePermissions.permission?.shareTable == true
                    || nodePermissions.permission?.shareView == true
        )
    }

    /**
     * Missing extras become empty strings, and the node type falls back to TABLE. The view id
     * extra is stored in initialViewId and passed to init as the starting view. Returns false when
     * the node id or workspace id is empty.
     */
    override fun checkArguments(): Boolean {
        if (intent != null) {
            nodeId = intent.getStringExtra("arg_node_id").orEmpty()
            // The nullable cast followed by the elvis gives TABLE when the extra is absent.
            nodeType = intent.getSerializableExtra("arg_node_type") as NodeOutputType? ?: NodeOutputType.TABLE
            tableName = intent.getStringExtra("arg_node_title").orEmpty()
            favorite = intent.getBooleanExtra("arg_is_favor", false)
            workspaceId = intent.getStringExtra("arg_workspace_id").orEmpty()
            initialViewId = intent.getStringExtra("arg_view_id").orEmpty()
        }

        // Both ids are required; on false nothing below runs, so neither JsRowEngine nor the view
        // model is initialised.
        if (TextUtils.isEmpty(nodeId) || TextUtils.isEmpty(workspaceId)) {
            return false
        }

        // Process-wide engine setting, reset to an empty value in onDestroy.
        JsRowEngine.instance.workspaceId = workspaceId
        primaryViewModel.init(workspaceId, nodeId, initialViewId)
        return true
    }

    override fun initViews() {
        super.initViews()
        // Results arrive through nodeLiveData, which initData observes.
        primaryViewModel.loadNode(workspaceId, nodeId)
    }

    override fun onEntitySelected(item: NodeEntity) {
        // Tapping the view that is already shown does nothing, which avoids a redundant reload.
        if (item.id == primaryViewModel.currentViewId) return
        primaryViewModel.selectView(item.id)
    }

    /**
     * Any exception while building or sending the event is logged and swallowed, so tracking never
     * blocks the add-row flow.
     */
    fun trackAddRow() {
        try {
            val data = JSONObject()
            data.put("type", EventType.click)
            TrackerCenter.INSTANCE.trackInfo("click_table_detail_add_row", data)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun initData() {
        super.initData()

        // A null node falls through to refreshAuthorize inside bindNodeInfo.
        primaryViewModel.nodeLiveData.observe(this) { tableNode ->
            bindNodeInfo(tableNode)
        }
        primaryViewModel.viewsLiveData.observe(this) { viewNodes ->
            bindNodeViews(viewNodes)
        }
        // The page observer is registered again once the views are reloaded
        primaryViewModel.newViewIdLiveData.observe(this) { viewId ->
            primaryViewModel.selectedIndexLiveData.removeObservers(this)
            // Both view-id streams go through refreshViews; the last argument is true for a newly
            // created view and false for a changed or republished one.
            primaryViewModel.refreshViews(workspaceId, nodeId, viewId, true)
        }
        primaryViewModel.viewIdLiveData.observe(this) { viewId ->
            primaryViewModel.selectedIndexLiveData.removeObservers(this)
            primaryViewModel.refreshViews(workspaceId, nodeId, viewId, false)
        }

        // These lists go straight to showViewPages, without the VIEW-type filtering done in
        // bindNodeViews.
        primaryViewModel.viewsLiveData2.observe(this) {
            showViewPages(it)
        }

        primaryViewModel.modeLiveData.observe(this) { res ->
            updateModeIcon(res)
        }

        primaryViewModel.permissionLiveData.observe(this) { nodePermissions ->
            bindNodePermissions(nodePermissions)
        }
    }

    private fun bindNodeInfo(tableNode: NodeEntity?) {
        Logger.debug(TAG, "loadNodeInfo nodeEntity = $tableNode")
        if (tableNode != null) {
            tableName = tableNode.name
            favorite = tableNode.isFavor
            bindToolbar(tableNode.type)
            // The listener captures this tableNode but reads currentViewId when tapped, so the
            // dialog opens on the view showing at that moment.
            binding.toolBar.setShareListener { _ ->
                replaceFragment(
                    TAG_TABLE_SHARE_DIALOG,
                    TableShareDialogFragment.newInstance(
                        workspaceId,
                        nodeId,
                        primaryViewModel.currentViewId,
                        tableNode.type == NodeOutputType.SYNC_TABLE,
                        entityRoleValue
                    )
                )
            }
        } else {
            // A null node is handled as an access problem rather than an empty table.
            refreshAuthorize()
        }
    }

    private fun bindNodeViews(viewNodes: List<NodeEntity>?) {
        Logger.debug(TAG, "loadNodeViews result = $viewNodes")
        val tableNode = primaryViewModel.currentNode
        // Both the view list and the loaded table node are needed; if either is missing the
        // authorization state is refreshed instead.
        if (viewNodes != null && tableNode != null) {
            // Only children of type VIEW become pages; other child types are dropped.
            val views = viewNodes.filter {
                it.type == NodeOutputType.VIEW
            }
            primaryViewModel.loadNodeViews(views)
            shareViewModel.resetAccess(nodeId, views)
            // Without a selected view the pages are not built; the view model and access have
            // still been updated.
            if (primaryViewModel.selectedNode == null) {
                Logger.debug(TAG, "loadNodeViews viewInfo = null")
                return
            }
            // Copied into an ArrayList because showViewPages and the pager adapter take that type.
            showViewPages(ArrayList(views))
        } else {
            refreshAuthorize()
        }
    }

    /**
     * The pair holds a view id and a collaborate flag; updates for other views are ignored, e.g.
     * ("v2", true) while v1 is shown leaves the icon unchanged.
     */
    private fun updateModeIcon(res: Pair<String, Boolean>) {
        if (primaryViewModel.viewId == res.first) {
            binding.actionToggleIcon.setImageResource(
                if (res.second) {
                    R.drawable.ic_mode_collaborator
                } else {
                    R.drawable.ic_mode_personal
                }
            )
        }
    }

    fun showViewPages(list: ArrayList<NodeEntity>) {
        if (pageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeListener!!)
        }
        // Keeps up to 8 neighbouring pages alive: 3 views give a limit of 3, while 12 views give
        // 8.
        binding.viewPager.offscreenPageLimit = if (list.size <= 8) list.size else 8
        // The adapter and tabs get this copy, while the listener indexes the original list; both
        // hold the same items in the same order at this point.
        val pages = ArrayList(list)
        binding.viewPager.adapter =
            TableDetailPagerAdapter(supportFragmentManager, workspaceId, nodeId, nodeType, pages)
        binding.tableTabs.show()
        binding.moreViews.show()
        binding.tableTabs.setupWithViewPager(binding.viewPager, pages)
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                val viewNode = list[position]
                // Setting currentItem from the view model also fires onPageSelected, and this
                // check stops a second selectView when the page already shows the current view.
                if (viewNode.id != primaryViewModel.currentViewId) {
                    primaryViewModel.selectView(viewNode.id)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener!!)
        // initData removes these observers before each refreshViews, so the pager follows only the
        // index published after the pages are rebuilt.
        primaryViewModel.selectedIndexLiveData.observe(this) { page ->
            binding.viewPager.currentItem = page
        }
        Logger.debug(TAG, "loadNodeViews init finished")
        // The all-views dialog gets the same list that backs the pages.
        binding.moreViews.setOnClickListener {
            replaceFragment(
                "tag_views_dialog",
                ViewsDialogFragment.newInstance(list, appString(R.string.table_all_views_title))
            )
        }
    }

    /**
     * The base class's view fields are assigned from this binding before super.initStateLayout()
     * runs.
     */
    override fun initStateLayout() {
        loadingView = binding.loadingView
        moreLoadingView = binding.moreLoadingView
        recyclerView = binding.shimmerRecyclerView
        toolBar = binding.toolBar
        authorizeView = binding.authorizeView
        messageLayout = binding.messageLayout
        errorLayout = binding.errorView
        floatActionBar = binding.floatActionBar
        textInputWrapper = binding.textInputWrapper
        searchInputLayout = binding.searchInputLayout
        actionSearch = binding.actionSearch
        tableSearchCancel = binding.tableSearchCancel
        searchInput = binding.searchInput
        searchClear = binding.searchClear
        nodeViewModel = primaryViewModel
        super.initStateLayout()
        // Hidden at first; updateActionAdd shows it once permissions and the view type allow it.
        binding.actionAdd.hide()
        binding.actionToggle.setOnClickListener {
            replaceFragment(
                "tag_modes_dialog",
                ModesDialogFragment.newInstance(if (primaryViewModel.collaborate) TableModeType.COLLABORATE else TableModeType.PERSONAL)
            )
        }

        binding.actionAdd.setOnClickListener {
            // Each guard ends the click silently except the row limit, which reports
            // row_count_scale_out.
            if (TextUtils.isEmpty(workspaceId)) return@setOnClickListener
            trackAddRow()
            val workspaceCenter = WorkspaceCenter.INSTANCE
            val workspace =
                workspaceCenter.workspaceMap[workspaceId] ?: return@setOnClickListener

            // Missing detail data counts as zero rows. For example, with a plan limit of 500, a
            // table holding 500 rows is refused and 499 rows is allowed.
            val count = primaryViewModel.detailLiveData.value?.data?.data?.size ?: 0

            if (count >= workspace.billingPlan.limitBase.rowTableCount) {
                onFailure(R.string.row_count_scale_out)
                return@setOnClickListener
            }

            // If required columns are supported, rows are added through the walk flow for the
            // selected view; otherwise a row is added directly.
            if (workspaceCenter.isSupportRequireColumn()) {

                val currentNode = primaryViewModel.selectedNode
                if (currentNode == null) {
                    return@setOnClickListener
                }
                // Without createRow permission the tap does nothing on this path.
                if (nodePermissionInfo.permission != null && nodePermissionInfo.permission!!.createRow) {
                    ARouter.getInstance()
                        .build("/walk/start")
                        .withString("arg_table_id", nodeId)
                        .withString("arg_view_id", currentNode.id)
                        .withString("arg_workspace_id", workspaceId)
                        .navigation(this, 1026)
                }
            } else {
                // Direct add uses the base class's favorViewModel and skips the permission and
                // selected-view checks.
                favorViewModel.addRow(workspaceId, nodeId)
            }

        }
    }

    override fun onModeSelected(item: TableModeItem) {
        primaryViewModel.setTableMode(item.type)
    }

    override fun onViewRemoveConfirmed(viewId: String) {
        primaryViewModel.removeView(nodeId, viewId)
    }

    override fun onSuccess(data: TableDetailData?) {
        val viewNode = primaryViewModel.selectedNode
        val viewType: ViewType? = viewNode?.viewType
        // Gallery and form views get neither search nor the floating action bar.
        if (viewType == ViewType.GALLERY || viewType == ViewType.FORM) {
            binding.searchInputLayout.hide()
            binding.floatActionBar.hide()
        }
        // Stored for the share dialog; a null data or role resets it to UNKNOWN__.
        entityRoleValue = data?.role ?: EntityRole.UNKNOWN__
        binding.tableTabs.show()
        binding.moreViews.show()
        binding.toolBar.setRightVisible(true)
        binding.loadingView.hide()
        binding.authorizeView.hide()
    }

    override fun showContent() {
        binding.toolBar.setIconVisible(true)
        binding.loadingView.hide()
        binding.moreLoadingView.hide()
        binding.errorView.hide()
        binding.authorizeView.hide()
    }

    override fun showError() {
        binding.toolBar.setIconVisible(true)
        binding.moreLoadingView.hide()
        binding.loadingView.hide()
        binding.authorizeView.hide()
        binding.floatActionBar.hide()
        binding.errorView.show()
    }

    /**
     * Right-side toolbar actions are hidden for every failure.
     */
    override fun onFailure(msg: Int) {
        binding.toolBar.setRightVisible(false)
        when (msg) {
            R.string.file_forbid_error -> {
                showErrorState()
                binding.toolBar.setIconVisible(false)
                binding.toolBar.setTitleVisible(false)
            }
            R.string.file_unfound_error -> {
                binding.toolBar.setIconVisible(false)
                binding.toolBar.setTitleVisible(false)
                binding.authorizeView.hide()
            }
            // Zero means no specific message, so the generic network error is shown.
            0 -> {
                binding.authorizeView.hide()
                LoginTipHelper.showMessageWithIcon(
                    binding.messageLayout,
                    R.drawable.ic_tip_error,
                    R.string.loading_network_error
                )
            }
            else -> {
                binding.authorizeView.hide()
                LoginTipHelper.showMessageWithIcon(binding.messageLayout, R.drawable.ic_tip_error, msg)
            }
        }
        // For every branch, loading ends and tabs stay visible, but the more-views button is
        // hidden.
        binding.loadingView.hide()

        binding.tableTabs.show()
        binding.moreViews.hide()
    }

    override fun showMoreLoading() {
        binding.toolBar.setIconVisible(true)
        binding.moreLoadingView.show()
        binding.loadingView.hide()
        binding.errorView.hide()
        binding.authorizeView.hide()
    }

    /**
     * The flag is ignored; each call shows the loading view, and other state methods hide it.
     */
    override fun onLoading(isLoading: Boolean) {
        binding.loadingView.show()
    }

    /**
     * Unknown hides search and mode toggle, Admin shows both, and every other role gets search
     * only.
     */
    fun updateActionsByRole(nodePermissions: NodeAllPermissionInfo) {
        when (nodePermissions.finalRole) {
            NodeRoleType.Unknown -> {
                binding.actionSearch.hide()
                binding.actionToggle.hide()
            }
            NodeRoleType.Admin -> {
                binding.actionSearch.show()
                binding.actionToggle.show()
            }
            else -> {
                binding.actionSearch.show()
                binding.actionToggle.hide()
            }
        }
    }

    /**
     * The role-based actions and the add button are recomputed together each time toolbar
     * permissions are bound.
     */
    override fun bindToolbarPermissions(nodePermissions: NodeAllPermissionInfo) {
        super.bindToolbarPermissions(nodePermissions)
        updateActionsByRole(nodePermissions)
        updateActionAdd(nodePermissions)
    }

    /**
     * The add button needs a known role, createRow, a GRID or KANBAN view, and a plain TABLE node.
     * For example, an editor on a SYNC_TABLE grid view does not see it.
     */
    fun updateActionAdd(nodePermissions: NodeAllPermissionInfo) {
        if (nodePermissions.finalRole == NodeRoleType.Unknown) {
            binding.actionAdd.hide()
            return
        }
        val create: Boolean = nodePermissions.permission?.createRow ?: false
        val viewNode = primaryViewModel.selectedNode
        val viewType: ViewType? = viewNode?.viewType
        if (create
            && (viewType == ViewType.GRID || viewType == ViewType.KANBAN)
            && primaryViewModel.currentNode?.type == NodeOutputType.TABLE
        ) {
            binding.actionAdd.show()
        } else {
            binding.actionAdd.hide()
        }
    }

    /**
     * Source tag reported for actions started from this screen.
     */
    override val sourceFrom: String
        get() = "table_detail_bar"

    override val isGreyBackground: Boolean
        get() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1026 is the request code of the add-row walk flow
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            LoginTipHelper.showMessageWithIcon(
                binding.messageLayout,
                R.drawable.ic_tip_success,
                R.string.tuple_submit_success
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the engine's workspace set in checkArguments.
        JsRowEngine.instance.workspaceId = ""
    }

    /**
     * Sends a page-show event each time the screen resumes, not only on first open.
     */
    override fun onResume() {
        super.onResume()
        try {
            val param = JSONObject()
            param.put("type", EventType.page_show)
            TrackerCenter.INSTANCE.trackInfo("view_table_detail", param)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Each subscriber ignores events for other tables.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewCreated(event: TableViewCreateEvent) {
        if (event.tableId == nodeId) {
            // Leads to newViewIdLiveData, whose observer refreshes the views with the new-view
            // flag.
            primaryViewModel.publishViewId()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewRemoved(event: TableViewDeleteEvent) {
        if (event.tableId == nodeId) {
            // If the deleted view is the one on screen, the user must confirm in a dialog, which
            // then calls onViewRemoveConfirmed; other views are removed at once.
            if (primaryViewModel.viewId == event.viewId) {
                replaceFragment(
                    TAG_VIEW_REMOVED_DIALOG,
                    ViewRemovedDialogFragment.newInstance(event.viewId)
                )
            } else {
                primaryViewModel.removeView(nodeId, event.viewId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewUpdated(event: TableViewUpdateEvent) {
        if (event.tableId == nodeId) {
            // Leads to viewIdLiveData, whose observer refreshes the views without the new-view
            // flag.
            primaryViewModel.republishViewId()
        }
    }

    /**
     * CopyLink only copies the URL and shows a tip; any other channel builds an icon, title and
     * description and hands them to ShareCenter.
     */
    override fun onChannelShare(channel: ShareChannel, url: String, shareType: ShareType) {
        if (channel == ShareChannel.CopyLink) {
            copyToClipboard(url)
            LoginTipHelper.showMessageWithIcon(
                binding.messageLayout,
                R.drawable.ic_tip_success,
                R.string.record_detail_copy_success
            )
        } else {
            val viewNode = primaryViewModel.selectedNode
            // TABLE and SYNC_TABLE shares use file icons; any other share type takes the icon from
            // the selected view's type, with the table icon as default.
            val resId = when (shareType) {
                ShareType.TABLE -> {
                    R.drawable.ic_file_file
                }
                ShareType.SYNC_TABLE -> {
                    R.drawable.ic_file_sync_table
                }
                else -> {
                    when (viewNode?.viewType) {
                        ViewType.GALLERY -> R.drawable.ic_view_gallery
                        ViewType.FORM -> R.drawable.ic_view_form
                        ViewType.KANBAN -> R.drawable.ic_view_kanban
                        else -> R.drawable.ic_view_table
                    }
                }
            }

            // This local shadows the class's nodeType: table shares map to TABLE and all others to
            // VIEW.
            val nodeType =
                if (shareType == ShareType.TABLE || shareType == ShareType.SYNC_TABLE) {
                    NodeOutputType.TABLE
                } else {
                    NodeOutputType.VIEW
                }
            // View shares use the selected view's name, or an empty title if none is selected;
            // table shares use tableName.
            val title = if (nodeType == NodeOutputType.VIEW) {
                viewNode?.name.orEmpty()
            } else {
                tableName
            }
            val desc = shareDescription
            val pair = ItemFormatter.shareTitleAndDesc(nodeType, title, desc)
            ShareCenter.shareLink(channel, url, resId, pair.first, pair.second)
        }
    }

    /**
     * Fragment tags passed to replaceFragment for the dialogs.
     */
    companion object {
        private const val TAG = "TableDetailActivity"
        private const val TAG_TABLE_SHARE_DIALOG = "tag_table_share_dialog"
        private const val TAG_VIEW_REMOVED_DIALOG = "tag_view_removed_dialog"
    }
}
