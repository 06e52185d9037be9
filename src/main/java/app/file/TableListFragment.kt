/*
 * Shows the rows of one table view as a card list, driven by activity-scoped view models that
 * every fragment of the same activity shares, so shared LiveData is acted on only when this
 * fragment's viewId matches listViewModel.viewId. Bus events for rows, columns and users become
 * RecordChangedEvent requests, which are debounced through DelayedLoadTask into refreshLiveData.
 * handleCellUpdate then asks loadTableDetail for fresh data, or sets needUpdate so that onResume
 * reloads later. handleListState copies the result into originData, which filterRows and
 * hideNewTuple rework before handing it to FileRowAdapter, and each page state is mirrored into
 * stateViewModel.viewSettings for the host.
 */
package app.file

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.event.HideNewTupleEvent
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.provider.event.TableColumnDeleteEvent
import com.norlavik.android.app.provider.event.TableColumnUpdateEvent
import com.norlavik.android.app.provider.event.TableRowCreateEvent
import com.norlavik.android.app.provider.event.TableRowDeleteEvent
import com.norlavik.android.app.provider.event.TableRowUpdateEvent
import com.norlavik.android.app.provider.event.UsersLoadedEvent
import com.norlavik.android.app.provider.model.FileRowData
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.filelist.TableViewsViewModel
import app.viewmodel.NodeViewModel
import app.viewmodel.StatusViewModel
import app.viewmodel.ViewSettings
import app.widget.LoadGuard
import app.widget.OnItemClickListener
import app.widget.SpacingItemDecoration
import app.file.table.FileRowAdapter
import app.file.binding.FragmentTableListBinding
import app.callback.LoadCallback
import com.norlavik.android.app.node.ui.dialog.NodeUpdatedDialogFragment
import app.dialog.EntityChangeType
import app.navigation.Resource
import app.table.FileRowSearcher
import app.util.Logger
import app.util.DisplayUtils
import app.util.show
import app.util.hide
import app.util.showReloginDialogIfActivity
import app.util.replaceHostFragment
import app.util.swapItems
import ui.base.BaseStateFragment
import event.RecordChangedEvent
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TableListFragment : BaseStateFragment<FragmentTableListBinding>(), NodeUpdatedDialogFragment.NodeUpdateListener {

    private var workspaceId: String = ""
    private var tableId: String = ""
    private var nodeType: NodeOutputType = NodeOutputType.TABLE
    private var viewId: String = ""
    /**
     * Passed to loadTableDetail by onResume and handleCellUpdate, and replaced by
     * onCollaboratorChanged when the shared collaborator flag for this view changes.
     */
    private var isCollaborator = false
    /**
     * Set by handleCellUpdate when a refresh arrives while another view is current; onResume then
     * loads even if pager.tryStart() refuses, and clears the flag.
     */
    private var needUpdate = false

    /**
     * Last text filterRows applied; filterRows skips a call with the same value, so setting this
     * to null forces the next call to re-filter.
     */
    private var searchText: String? = ""
    /**
     * Receives load and failure results; onActivityCreated sets it from the parent fragment or the
     * activity.
     */
    private var stateListener:LoadCallback<TableDetailData>? = null

    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: FileRowAdapter
    /**
     * Gates loads: tryStart and tryLock decide whether onResume or reloadIfNeeded may start one,
     * and isCountZero picks between first-load and refresh handling.
     */
    private val pager = LoadGuard()

    /**
     * Fed only by DelayedLoadTask, so a burst of change events reaches handleCellUpdate as one
     * event.
     */
    private val refreshLiveData = MutableLiveData<RecordChangedEvent>()
    /**
     * Posting true here routes through handleRefreshFlag to reloadIfNeeded.
     */
    private val retryLiveData = MutableLiveData<Boolean>()
    /**
     * Unfiltered rows of the last successful load; the adapter may show a filtered subset, but row
     * positions stored in the view model index into this list.
     */
    private val originData = ArrayList<FileRowData>()

    private val detailViewModel by activityViewModels<NodeViewModel>()
    private val listViewModel by activityViewModels<TableViewsViewModel>()
    private val stateViewModel by activityViewModels<StatusViewModel>()


    /**
     * Runs 150 ms after onPause and hides only the first row still flagged for refilter or resort,
     * using its index in originData as the event position.
     */
    private val hideNewTupleAction:()-> Unit = {
        for (i in 0 until originData.size) {
            val rowData = originData[i]
            if (rowData.isRefilter || rowData.isResort) {
                hideNewTuple(HideNewTupleEvent(i, rowData.isResort, rowData.isRefilter))
                break
            }
        }
    }

    // Delivers the latest pending update request once the delay has passed
    inner class DelayedLoadTask : Runnable {

        /**
         * Only the latest request is kept; requestLoad overwrites it before reposting this task.
         */
        private var request:RecordChangedEvent? = null

        override fun run() {
            request?.let {
                refreshLiveData.postValue(it)
            }
        }

        fun setRequest(request: RecordChangedEvent) {
            this.request = request
        }

    }

    private val delayedLoadTask = DelayedLoadTask()
    private val binding get() = mBinding

    companion object {

        @JvmStatic
        fun newInstance(workspaceId:String, nodeId: String, type: NodeOutputType, viewId: String, isCollaborator:Boolean): TableListFragment {
            val fragment = TableListFragment()
            fragment.arguments = Bundle().apply {
                putString("arg_node_id", nodeId)
                putSerializable("arg_node_type", type)
                putString("arg_workspace_id", workspaceId)
                putString("arg_view_id", viewId)
                putBoolean("arg_is_collaborator", isCollaborator)
            }
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentTableListBinding {
        return FragmentTableListBinding.inflate(layoutInflater, parent, false)
    }

    override fun createStateLayout(binding: FragmentTableListBinding): MultiStateLayout {
        return this.binding.multiStateLayout
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    /**
     * Loads when pager.tryStart() allows it or when a refresh was deferred while another view was
     * current; otherwise it re-applies the current search and reports CONTENT.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("TableListFragment", "$this onResume needUpdate = $needUpdate")
        val requestLoad = if (pager.tryStart() || needUpdate) {
            listViewModel.loadTableDetail(workspaceId, tableId, viewId, isCollaborator)
            needUpdate = false
            true
        } else {
            false
        }

        if (!requestLoad) {
            val searchText = stateViewModel.searchText.value
            // Filtering is skipped while the pager count is zero, since originData then holds
            // nothing to filter.
            if (!pager.isCountZero()) {
                filterRows(searchText)
            }
            stateViewModel.viewSettings.value = createViewSettings().apply {
                viewMode = PageState.CONTENT
            }
        }
        // The padding is restored here because onRecyclerPaddingChanged ignores padding changes
        // while this view is not current.
        binding.contentView.setPadding(0, 0, 0, stateViewModel.listBottomPadding.value?: 0)
    }

    /**
     * The delay lets a flagged new or moved row stay in place while the fragment is leaving the
     * screen.
     */
    override fun onPause() {
        super.onPause()
        Logger.log("TableListFragment", "$this onPause")
        DisplayUtils.postDelayed(hideNewTupleAction, 150L)
    }

    override fun setupViews() {
        super.setupViews()

        // The first-loading state view is itself a RecyclerView here, so it gets the same spacing
        // as contentView.
        recyclerView = stateLayout?.getStateView(PageState.FIRST_LOADING) as? RecyclerView
        recyclerView?.apply {
            addItemDecoration(SpacingItemDecoration(DisplayUtils.dp2px(8f), DisplayUtils.dp2px(16f)))
        }

        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.common_blue))
        binding.swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh)
        // The adapter receives the current value of workspaceId, so initData must already have
        // read the arguments by this point.
        adapter = FileRowAdapter(requireContext(), workspaceId)
        adapter.setItemClickListener(object : OnItemClickListener<FileRowData> {

            override fun onItemClick(view: View?, position: Int, item: FileRowData) {
                activity?.let {
                    // The workspace setting decides which of the two detail routes opens; both
                    // receive the same row, table, node type, workspace and view arguments.
                    if(!WorkspaceCenter.INSTANCE.isSupportRequireColumn()) {
                        ARouter.getInstance().build("/file/tupleDetail")
                            .withString("arg_row_id", item.rowId)
                            .withString("arg_table_id", tableId)
                            .withSerializable("arg_node_type", nodeType)
                            .withString("arg_workspace_id", workspaceId)
                            .withString("arg_view_id", viewId)
                            .navigation(it)
                    }else{
                        ARouter.getInstance().build("/walk/detail")
                            .withString("arg_row_id", item.rowId)
                            .withString("arg_table_id", tableId)
                            .withSerializable("arg_node_type", nodeType)
                            .withString("arg_workspace_id", workspaceId)
                            .withString("arg_view_id", viewId)
                            .navigation(it)
                    }

                }
            }
        })
        binding.contentView.addItemDecoration(SpacingItemDecoration(DisplayUtils.dp2px(8f), DisplayUtils.dp2px(16f)))
        binding.contentView.adapter = adapter
        errorLayout?.setOnRetryListener(this::onRetryClick)
        observeLiveData()
    }


    override fun initData() {
        super.initData()
        // Missing arguments leave the defaults in place: empty ids, TABLE as the node type and
        // false for the collaborator flag.
        arguments?.let {
            tableId = it.getString("arg_node_id")?: ""
            nodeType = (it.getSerializable("arg_node_type") ?: NodeOutputType.TABLE) as NodeOutputType
            workspaceId = it.getString("arg_workspace_id") ?: ""
            viewId = it.getString("arg_view_id")?: ""
            isCollaborator = it.getBoolean("arg_is_collaborator")
        }
    }

    override fun onStop() {
        super.onStop()
        Logger.log("TableListFragment", "$this onStop")
    }

    /**
     * All observers use this fragment as the lifecycle owner, so they stop with the fragment
     * rather than with its view.
     */
    private fun observeLiveData() {
        listViewModel.detailLiveData.observe(this, this::handleListState)
        refreshLiveData.observe(this, this::handleCellUpdate)
        detailViewModel.addRowResult.observe(this, this::handleDetailState)
        retryLiveData.observe(this, this::handleRefreshFlag)
        stateViewModel.searchText.observe(this, this::onSearchTextChanged)
        stateViewModel.listBottomPadding.observe(this, this::onRecyclerPaddingChanged)
        listViewModel.collaboratorLiveData.observe(this, this::onCollaboratorChanged)
    }

    /**
     * Debounces change events: each call cancels the pending task, stores the newer event and
     * reposts it. Events at 0, 100 and 200 ms give one delivery near 600 ms carrying the third
     * event.
     */
    fun requestLoad(event: RecordChangedEvent) {
        DisplayUtils.removeCallbacks(delayedLoadTask)
        delayedLoadTask.setRequest(event)
        DisplayUtils.postDelayed(delayedLoadTask, 400L)
    }

    /**
     * Shared entry for swipe, retry and the retry flag; a call that pager.tryLock() refuses does
     * nothing, so the spinner is not set on.
     */
    fun reloadIfNeeded() {
        if (pager.tryLock()) {
            listViewModel.refetchTable = true
            binding.swipeRefreshLayout.isRefreshing = true
            listViewModel.loadTableDetail(workspaceId, tableId, viewId, listViewModel.refetchTable)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filterRows(searchText: String?) {
        // The same text twice is a no-op, which avoids rebuilding the adapter on repeated LiveData
        // values.
        if (this.searchText == searchText) {
            return
        }
        this.searchText = searchText
        // Searches originData, not the adapter, so clearing the text brings back every loaded row.
        val filterFileRows = FileRowSearcher.filterFileRows(searchText, originData)
        if(filterFileRows.isNotEmpty()) {
            //恢复原状
            showContent()
            adapter.replaceItems(filterFileRows)
        } else {
            // An empty result with blank text shows the normal empty layout; with text it shows
            // the search-empty layout instead.
            val emptyLayout = stateLayout?.getStateView(PageState.EMPTY)
            val emptyNormal = emptyLayout?.findViewById<View>(R.id.normal_layout)
            val emptySearch = emptyLayout?.findViewById<View>(R.id.search_empty_layout)
            if (TextUtils.isEmpty(searchText)) {
                emptyNormal?.show()
                emptySearch?.hide()
            } else {
                emptyNormal?.hide()
                emptySearch?.show()
            }
            // Calls the base showEmpty directly, because this class's showEmpty would switch back
            // to the normal empty layout and publish EMPTY settings.
            super.showEmpty()
        }
    }

    /**
     * Each state override also stops the swipe spinner and, only for the current view, tells the
     * host which mode to show.
     */
    override fun showContent() {
        super.showContent()
        binding.swipeRefreshLayout.isRefreshing = false
        if(isCurrentView()){
            stateViewModel.viewSettings.value = createViewSettings().apply {
                viewMode = PageState.CONTENT
            }
        }
    }

    override fun showEmpty() {
        super.showEmpty()
        val emptyLayout = stateLayout?.getStateView(PageState.EMPTY)
        val emptyNormal = emptyLayout?.findViewById<View>(R.id.normal_layout)
        val emptySearch = emptyLayout?.findViewById<View>(R.id.search_empty_layout)
        emptyNormal?.show()
        emptySearch?.hide()
        binding.swipeRefreshLayout.isRefreshing = false
        if(isCurrentView()){
            stateViewModel.viewSettings.value = createViewSettings().apply {
                viewMode = PageState.EMPTY
            }
        }
    }

    override fun showError() {
        super.showError()
        binding.swipeRefreshLayout.isRefreshing = false
        if(isCurrentView()){
            stateViewModel.viewSettings.value = createViewSettings().apply {
                viewMode = PageState.ERROR
            }
        }
    }

    /**
     * Called after the column-update dialog is confirmed; the empty row id means no row is kept as
     * the operated row.
     */
    override fun onUpdateConfirmed(type: EntityChangeType) {
         requestLoad(RecordChangedEvent(workspaceId, tableId, ""))
    }


    /**
     * The activity check runs second, so when both the parent fragment and the activity implement
     * LoadCallback the activity wins.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(parentFragment is LoadCallback<*>){
            stateListener = parentFragment as LoadCallback<TableDetailData>
        }
        if(activity is LoadCallback<*>){
            stateListener = activity as LoadCallback<TableDetailData>
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("TableListFragment", "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log("TableListFragment", "onDestroyView")
        // The pager is reset with the view, so a view created again starts from a fresh pager
        // state.
        pager.reset()
    }


    /**
     * Every published state carries this view's id and the GRID type; callers then set only
     * viewMode.
     */
    private fun createViewSettings(): ViewSettings {
        return ViewSettings().apply {
            setSearchQuery(viewId)
            viewType = ViewType.GRID
        }
    }

    private fun onSwipeRefresh() {
        reloadIfNeeded()
    }

    private fun onRetryClick(view: View) {
        reloadIfNeeded()
    }

    private fun handleRefreshFlag(refresh:Boolean) {
        if(refresh) {
            reloadIfNeeded()
        }
    }


    /**
     * Events for other tables are ignored; a column delete asks for a debounced reload with the
     * permission flag set, which handleCellUpdate copies into refetchTable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColumnDelete(event: TableColumnDeleteEvent) {
        if(event.tableId != tableId){
            return
        }
        requestLoad(RecordChangedEvent(event.workspaceId, event.tableId, "", null, null, false, true))
    }

    /**
     * A column update is not reloaded at once: the dialog's confirmation reaches
     * onUpdateConfirmed, which requests the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColumnUpdateEvent(event: TableColumnUpdateEvent) {
        if(event.tableId != tableId){
            return
        }
        replaceHostFragment("tag_node_update_dialog", NodeUpdatedDialogFragment.newInstance(EntityChangeType.ColumnUpdated))
    }

    /**
     * Only the current view hides rows, since the event's position indexes this fragment's
     * originData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideNewEvent(event: HideNewTupleEvent) {
        if(!isCurrentView()){
            return
        }
        hideNewTuple(event)
    }

    /**
     * Keeps a row id only for a single row created by this user: self with ids [a] gives "a",
     * while [a, b] or another user's row give an empty id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRowCreateEvent(event: TableRowCreateEvent) {
        if(event.tableId == tableId && event.rowIds.isNotEmpty()) {
            val rowId = if (event.self && event.rowIds.size == 1) event.rowIds.first() else ""
            requestLoad(RecordChangedEvent(event.workspaceId, event.tableId, rowId= rowId))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRowDeleteEvent(event: TableRowDeleteEvent) {
        if(event.tableId == tableId && event.rowIds.isNotEmpty()) {
            // Matching rows are removed from the shared cached arrays right away, before the
            // debounced reload replaces them.
            val curTableRowsArray = listViewModel.curTableRowsArray
            val curTableRowCellsJson = listViewModel.curTableRowCellsJson
            curTableRowsArray?.let {
                for (rowId in event.rowIds) {
                    curTableRowsArray.find { it.id == rowId }?.let {
                        curTableRowsArray.remove(it)
                    }
                }
            }

            curTableRowCellsJson?.let {
                for (rowId in event.rowIds) {
                    curTableRowCellsJson.find { it["id"] == rowId }?.let {
                        curTableRowCellsJson.remove(it)
                    }
                }
            }
            requestLoad(RecordChangedEvent(event.workspaceId, event.tableId, "", null, null, false))
        }
    }

    @Subscribe
    fun onRowUpdateEvent(event: TableRowUpdateEvent) {
        if(event.tableId == tableId && event.rowIds.isNotEmpty()) {
            val rowId = if (event.self && event.rowIds.size == 1) event.rowIds.first() else ""
            requestLoad(RecordChangedEvent(event.workspaceId, event.tableId, rowId = rowId))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsersLoaded(event: UsersLoadedEvent) {
        requestLoad(RecordChangedEvent(workspaceId, tableId, ""))
    }


    /**
     * Consumes the operated row and updates originData in place; a refilter removes the row at the
     * event's position, while a resort swaps the row back between its two stored indexes.
     */
    fun hideNewTuple(event: HideNewTupleEvent) {
        listViewModel.clearOperateRow()
        Logger.log("TableListFragment", "originData size = ${originData.size}")
        if (event.isRefilter) {
            originData.removeAt(event.position)
            adapter.replaceItems(originData)
        } else if (event.isResort) {
            val rowData = originData[event.position]
            val resortIndex = rowData.resortIndex
            val resortOriginIndex = rowData.resortOriginIndex
            // The swap runs only when both indexes are set and lie inside originData; otherwise
            // the row stays flagged and in place.
            if (resortIndex != null && resortOriginIndex != null && resortIndex < originData.size && resortOriginIndex < originData.size) {
                rowData.isResort = false
                rowData.isRefilter = false
                originData.swapItems(resortIndex, resortOriginIndex)
                adapter.replaceItems(originData)
            }
        }
    }

    /**
     * Handles the result of adding a row: loading shows the more-loading state, success opens the
     * new row's detail, and errors report or trigger a reload.
     */
    private fun handleDetailState(state: Resource<String>) {
        if (state.isLoading) {
            if (isCurrentView()) {
                showMoreLoading()
            }
        } else if (state.isError) {
            if (!isCurrentView()) return
            // For this error the host is told ERROR, and posting to retryLiveData starts
            // reloadIfNeeded.
            if (state.code == R.string.file_forbid_error) {
                if (isCurrentView()) {
                    stateViewModel.viewSettings.value = createViewSettings().apply {
                        viewMode = PageState.ERROR
                    }
                }
                retryLiveData.postValue(true)
            } else {
                showContent()
                stateListener?.onFailure(R.string.row_add_error)
            }
        } else if (state.isSuccess) {
            if (!isCurrentView()) return
            showContent()
            if (!TextUtils.isEmpty(state.data)) {
                // The new row is marked as the operated row at position 0 before its detail screen
                // opens; a success without an id counts as a failed add.
                listViewModel.setOperateRow(state.data!!, 0)
                activity?.let {
                    ARouter.getInstance().build("/file/tupleDetail")
                        .withString("arg_row_id", state.data!!)
                        .withString("arg_table_id", tableId)
                        .withString("arg_workspace_id", workspaceId)
                        .withString("arg_view_id", viewId)
                        .withSerializable("arg_node_type", nodeType)
                        .navigation(it)
                }
            } else {
                stateListener?.onFailure(R.string.row_add_error)
            }
        }
    }

    /**
     * Applies table loads: loading shows the first-load screen only while the pager count is zero,
     * errors pick a message and whether retry is shown, and success refills originData and the
     * adapter.
     */
    private fun handleListState(state: Resource<TableDetailData>) {
        if (state.isLoading) {
            if(!isCurrentView())return
            if(pager.isCountZero()){
                showFirstLoading()
            }
            stateViewModel.viewSettings.value = createViewSettings().apply {
                viewMode = PageState.FIRST_LOADING
            }
        } else if(state.isError) {
            // The spinner stops even when this view is not current, since it may have been started
            // before the view changed.
            binding.swipeRefreshLayout.isRefreshing = false
            if(!isCurrentView())return
            pager.release()
            // An unauthorized error only opens the relogin dialog and leaves the pager released
            // and the screen unchanged.
            if(state.code == R.string.error_unauthorized){
                showReloginDialogIfActivity()
                return
            }
            errorLayout?.setErrorIcon(R.drawable.ic_network_error)
            errorLayout?.setRetryVisible(true)
            errorLayout?.setErrorMsg(R.string.loading_network_error)
            // A missing, disabled or deleted table shows a not-found message with no retry; sync
            // tables get their own wording.
            if(state.code == R.string.table_not_exists || state.code == R.string.sync_table_disabled || state.code == R.string.sync_table_deleted){
                if (nodeType == NodeOutputType.SYNC_TABLE) {
                    errorLayout?.setErrorMsg(R.string.table_sync_not_exists)
                }else{
                    errorLayout?.setErrorMsg(R.string.file_unfound_error)
                }
                errorLayout?.setErrorIcon(R.drawable.ic_file_content_empty)
                errorLayout?.setRetryVisible(false)

                if(state.code == R.string.table_not_exists){
                    stateListener?.onFailure(R.string.file_unfound_error)
                }else{
                    stateListener?.onFailure()
                }
                showError()
                return
            }

            if(state.code == R.string.tuple_permission_deny){
                errorLayout?.setErrorMsg(R.string.tuple_permission_deny)
                errorLayout?.setErrorIcon(R.drawable.ic_file_content_empty)
                errorLayout?.setRetryVisible(false)
            }

            // With no rows shown yet the error replaces the list; with rows present the host is
            // told and the list stays, except for the forbidden error.
            if(pager.isCountZero()){
                if(state.code != 0){
                    errorLayout?.setErrorMsg(state.code)
                }
                if(state.code == R.string.file_forbid_error || state.code == R.string.file_unfound_error) {
                    stateListener?.onFailure(state.code)
                }else{
                    stateListener?.onFailure()
                }
                showError()
            }else{
                stateListener?.onFailure(state.code)
                if(state.code != R.string.file_forbid_error) {
                    showContent()
                }
            }
        } else if (state.isSuccess) {
            binding.swipeRefreshLayout.isRefreshing = false
            if (state.data != null) {
                val detail = state.data!!
                // The cache is applied even when the result belongs to another view; the rest runs
                // only for this fragment's viewId.
                listViewModel.applyCacheInBackground(detail.tableCache)
                if (detail.viewId == viewId) {
                    listViewModel.refetchTable = false
                    listViewModel.clearOperateRow()
                    originData.clear()
                    stateListener?.onSuccess(detail)
                    val tupleDatas = detail.data
                    val role = detail.role
                    // The row count decides the empty state: zero rows show the empty page, and
                    // any other count fills the list.
                    pager.setError(tupleDatas.size)
                    if (pager.isCountZero()) {
                        showEmpty()
                    } else {
                        originData.addAll(tupleDatas)
                        adapter.replaceItems(tupleDatas)
                        showContent()
                        val searchText = stateViewModel.searchText.value
                        // After a reload, the list is re-filtered only for a non-empty search
                        // while stateViewModel.searchInputShown is set.
                        if(searchText != null && stateViewModel.searchInputShown && !TextUtils.isEmpty(searchText)){
                            // Clearing searchText first makes filterRows run even when the text
                            // equals the last one applied.
                            this.searchText = null
                            filterRows(searchText)
                        }
                    }
                }
            }else{
                pager.setError(0)
                showEmpty()
            }
        }
    }

    /**
     * Turns a debounced change into a load when this view is current, marking which row to keep as
     * operated; otherwise needUpdate is set and onResume loads later.
     */
    private fun handleCellUpdate(event: RecordChangedEvent) {
        Logger.log("TableListFragment", "$this updateCell")
        needUpdate = if (isCurrentView()) {
            Logger.log("TableListFragment", "$this currentView updateCell")
            if (!TextUtils.isEmpty(event.rowId)) {
                var position = -1
                for (i in 0 until originData.size) {
                    if (event.rowId == originData[i].rowId) {
                        position = i
                        break
                    }
                }
                // Position stays -1 when the row id is not in originData, such as a row new to
                // this client.
                listViewModel.setOperateRow(event.rowId,position)
            } else if (event.refilterAll) {
                var rowId = ""
                var position = -1
                for (i in 0 until originData.size) {
                    val rowData = originData[i]
                    if (rowData.isRefilter || rowData.isResort) {
                        rowId = rowData.rowId
                        position = i
                        break
                    }
                }
                if (!TextUtils.isEmpty(rowId)) {
                    listViewModel.setOperateRow(rowId, position)
                } else {
                    listViewModel.clearOperateRow()
                }
            } else {
                listViewModel.clearOperateRow()
            }

            listViewModel.refetchTable = event.permission
            binding.swipeRefreshLayout.isRefreshing = true
            listViewModel.loadTableDetail(workspaceId,tableId, viewId, isCollaborator)
            false
        } else {
            true
        }
    }


    private fun onSearchTextChanged(searchText:String?) {
        if(!isCurrentView()) {
            return
        }
        filterRows(searchText)
        Logger.log("TableListFragment", "$this searchText = $searchText")
    }

    private fun onRecyclerPaddingChanged(recyclerBottomPadding:Int) {
        if(!isCurrentView()) {
            return
        }
        binding.contentView.setPadding(0, 0, 0, recyclerBottomPadding)
        Logger.log("TableListFragment", "$this recyclerBottomPadding = $recyclerBottomPadding")
    }


    /**
     * Several fragments observe the same activity view model; only the one whose viewId matches
     * listViewModel.viewId treats shared updates as its own.
     */
    private fun isCurrentView():Boolean{
        return viewId == listViewModel.viewId
    }


    /**
     * The pair holds a view id and its collaborator flag; this view reloads only when the flag for
     * its own id actually changes.
     */
    private fun onCollaboratorChanged(pair : Pair<String, Boolean>){
        if(viewId != pair.first){
            return
        }
        if(pair.second != isCollaborator) {
            isCollaborator = pair.second
            listViewModel.loadTableDetail(workspaceId, tableId, viewId, listViewModel.refetchTable)
        }
    }

}
