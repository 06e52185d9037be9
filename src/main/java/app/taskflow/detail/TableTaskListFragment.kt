/*
 * Shows one table view's task rows as a list and keeps the shared page status in step with it;
 * several instances can share the activity-scoped TaskflowTableViewModel, each told apart by its
 * viewId. Loads start from onResume, pull-to-refresh, the error retry button, or EventBus events
 * that requestRefresh debounces and RefreshTask forwards into refreshRequests. Results arrive
 * through tableDetailLiveData: loading and error updates are ignored unless this fragment's viewId
 * is the view model's current one, and successful data is applied only when its own viewId
 * matches. Loaded rows are kept in rowData and filtered by the search text shared through
 * StatusViewModel, and each loading, content, empty or error state is mirrored into
 * statusViewModel.viewSettings. All observers are registered in onLazyLoadFinished, so none of
 * this reacts before the base class's lazy load completes.
 */
package app.taskflow.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.base.tracker.TrackerCenter
import ui.base.IMessageListener
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.provider.event.TableColumnDeleteEvent
import com.norlavik.android.app.provider.event.TableRowUpdateEvent
import com.norlavik.android.app.provider.event.TaskflowTaskCreateEvent
import com.norlavik.android.app.provider.event.TaskflowTaskUpdateEvent
import com.norlavik.android.app.provider.event.UsersLoadedEvent
import com.norlavik.android.app.provider.fragment.NestedStateListener
import com.norlavik.android.app.provider.model.FileRowData
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.task.R
import app.dialog.EntityChangeType
import com.norlavik.android.app.node.ui.dialog.NodeUpdatedDialogFragment
import app.table.FileRowSearcher
import app.tableview.TaskflowTableViewModel
import app.task.binding.TaskTableListBinding
import app.util.DisplayUtils
import app.util.Logger
import app.util.MediaUtils
import app.util.enable
import app.util.hide
import app.util.show
import app.util.showReloginDialogIfActivity
import app.viewmodel.StatusViewModel
import app.viewmodel.ViewSettings
import app.widget.LoadGuard
import app.widget.OnItemClickListener
import app.widget.SpacingItemDecoration
import event.RecordChangedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import taskflow.ui.FileRowAdapter
import tasklist.updateAvatarPreviews
import ui.base.BaseStateFragment

class TableTaskListFragment : BaseStateFragment<TaskTableListBinding>(), NodeUpdatedDialogFragment.NodeUpdateListener {

    /**
     * Receives onSuccess and onFailure callbacks; set in onCreate from the parent fragment or the
     * activity, and the activity wins when both implement NestedStateListener.
     */
    private var listener: NestedStateListener<TableDetailData>? = null
    /**
     * Identifiers and view type are read from the arguments in initData under the same keys
     * newInstance writes; missing keys leave "" or UNKNOWN__.
     */
    private var workspaceId = ""
    private var tableId = ""
    private var viewId = ""
    private var viewType: TaskflowViewType = TaskflowViewType.UNKNOWN__
    /**
     * Created in setupViews, so applySearch and the result observer must not run before
     * setupViews.
     */
    private lateinit var adapter: FileRowAdapter
    /**
     * Assigned only when the host activity implements IMessageListener; setupViews reads it, so
     * the host activity must implement it or this unassigned lateinit throws.
     */
    private lateinit var messageListener: IMessageListener
    /**
     * Activity-scoped, so every fragment of this kind in the same activity shares this instance
     * and its viewId and ready flag.
     */
    private val tableViewModel by activityViewModels<TaskflowTableViewModel>()
    private val statusViewModel by activityViewModels<StatusViewModel>()
    /**
     * Handed to the adapter; setupViews caps view type 0 at 20 recycled views.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    private var taskRecyclerView: RecyclerView? = null

    //加载判断
    private var loadingState = LoadGuard()
    /**
     * A true value triggers tryLoadDataIfNeeded through the observer registered in
     * onLazyLoadFinished.
     */
    private val refreshSignal = MutableLiveData<Boolean>()
    /**
     * Fed by RefreshTask.run; its observer either reloads now or defers through needUpdate.
     */
    private val refreshRequests = MutableLiveData<RecordChangedEvent>()

    //非当前视图时收到刷新请求，恢复时需要重新加载
    private var needUpdate = false
    /**
     * Unfiltered rows of the last successful load for this view; applySearch always filters from
     * this list, not from the adapter's current items.
     */
    private val rowData = ArrayList<FileRowData>()
    /**
     * Last query applied by applySearch; it starts as "" so a first empty query is skipped, and
     * the success path sets it to null to force a re-filter.
     */
    private var searchText: String? = ""
    /**
     * A single reused instance, so requestRefresh can cancel a pending post before posting again.
     */
    private val refreshRunnable = RefreshTask()

    /**
     * Debounces refreshes: each call drops the pending post and reposts with a 400 ms delay,
     * carrying the newest request. Events at 0, 100 and 250 ms lead to one run near 650 ms with
     * the third request.
     */
    private fun requestRefresh(request: RecordChangedEvent) {
        DisplayUtils.removeCallbacks(refreshRunnable)
        refreshRunnable.setRequest(request)
        DisplayUtils.postDelayed(refreshRunnable, 400)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TaskTableListBinding {
        return TaskTableListBinding.inflate(inflater, container, false)
    }

    override fun createStateLayout(binding: TaskTableListBinding): MultiStateLayout {
        return binding.multiStateLayout
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Listener lookup order matters: the activity check runs second, so it overwrites a parent
     * fragment listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is NestedStateListener<*>) {
            listener = parentFragment as NestedStateListener<TableDetailData>
        }
        if (activity is NestedStateListener<*>) {
            listener = activity as NestedStateListener<TableDetailData>
        }
        if (activity is IMessageListener) {
            messageListener = activity as IMessageListener
        }
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            workspaceId = it.getString("arg_workspace_id", "")
            tableId = it.getString("arg_table_id", "")
            viewId = it.getString("arg_view_id", "")
            viewType = it.getSerializable("arg_taskflow_view_type") as? TaskflowViewType
                ?: TaskflowViewType.UNKNOWN__
        }
    }

    /**
     * Either schedules a load or, when no load is needed, reapplies the current search and
     * republishes the CONTENT state so the shared status matches this view.
     */
    override fun onResume() {
        super.onResume()
        Logger.log(TAG, "$this onResume needUpdate = $needUpdate viewId = $viewId")

        // tryStart is the left operand, so it is called on every resume even when needUpdate is
        // already true.
        val load = loadingState.tryStart() || needUpdate
        if (load) {
            // The load is posted 250 ms later rather than run directly; needUpdate is cleared now,
            // before the load runs.
            DisplayUtils.postDelayed(
                { tableViewModel.loadTableData(workspaceId, tableId, viewId, viewType) }, 250L
            )
            needUpdate = false
        } else {
            //触发通知
            val searchText = statusViewModel.searchText.value
            // Search is reapplied only when the last load left rows to filter.
            if (!loadingState.isCountZero()) {
                applySearch(searchText)
            }
            val params = createLoadingState()
            params.viewMode = PageState.CONTENT
            statusViewModel.viewSettings.value = params
        }
        // The shared listBottomPadding value is the list's bottom padding. It defaults to 0 when unset.
        val bottomPadding = statusViewModel.listBottomPadding.value ?: 0
        mBinding.contentView.setPadding(0, 0, 0, bottomPadding)
        trackTaskflowView()
    }

    /**
     * Sends a view-visit tracking event whose "View Name" comes from the tab label matching
     * viewType; other types, or a missing context, send the event with an empty property object.
     * Any exception, including JSONException from put, is logged and swallowed.
     */
    private fun trackTaskflowView() {
        try {
            val prop = JSONObject()
            when (viewType) {
                TaskflowViewType.INITIATED_BY_ME -> {
                    context?.let {
                        prop.put("View Name", MediaUtils.getChineseString(it, R.string.task_initilize_tab))
                    }
                }

                TaskflowViewType.ASSIGNED_TO_ME_PENDING -> {
                    context?.let {
                        prop.put("View Name", MediaUtils.getChineseString(it, R.string.task_pending_tab))
                    }
                }

                TaskflowViewType.ASSIGNED_TO_ME_COMPLETED -> {
                    context?.let {
                        prop.put("View Name", MediaUtils.getChineseString(it, R.string.task_completed_tab))
                    }
                }

                TaskflowViewType.ALL -> {
                    context?.let {
                        prop.put("View Name", MediaUtils.getChineseString(it, R.string.task_all_tab))
                    }
                }

                else -> {
                }
            }
            val res = "任务流程视图访问 Taskflow View Visit"
            TrackerCenter.INSTANCE.trackInfoV2(res, prop)
        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    /**
     * Wires the list, refresh gestures, adapter, item clicks and scroll-based preview prefetching;
     * it reads arguments, so it relies on initData having run.
     */
    override fun setupViews() {
        super.setupViews()
        // The first-loading state view is treated as a RecyclerView and given the same spacing as
        // the content list; if it is another view type the cast yields null and the step is
        // skipped.
        taskRecyclerView = stateLayout?.getView(PageState.FIRST_LOADING) as? RecyclerView
        taskRecyclerView?.addItemDecoration(
            SpacingItemDecoration(
                DisplayUtils.dpToPx(8F),
                DisplayUtils.dpToPx(16F)
            )
        )
        mBinding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.common_blue))
        // A pull-to-refresh and the error retry button both go through tryLoadDataIfNeeded, so
        // they share its loadingState gate.
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            //尝试刷新一下
            tryLoadDataIfNeeded()
        }
        recycledViewPool.setMaxRecycledViews(0, 20)
        adapter = FileRowAdapter(
            requireContext(),
            workspaceId,
            tableId,
            viewType,
            messageListener,
            recycledViewPool
        )
        // Opens the task detail route for the tapped row with request code 1024, so the activity
        // gets a result when the detail screen closes; taps are ignored once the fragment is
        // detached.
        adapter.setItemClickListener(object : OnItemClickListener<FileRowData> {
            override fun onItemClick(view: View?, position: Int, data: FileRowData) {
                if (activity != null) {
                    ARouter.getInstance().build("/task/detail")
                        .withString("arg_row_id", data.rowId)
                        .withString("arg_table_id", tableId)
                        .withString("arg_workspace_id", workspaceId)
                        .withString("arg_view_id", viewId)
                        .withString("arg_taskflow_id", data.taskflowId)
                        .withSerializable("arg_view_type", viewType)
                        .navigation(activity, 1024)
                }
            }
        })
        mBinding.contentView.addItemDecoration(
            SpacingItemDecoration(
                DisplayUtils.dpToPx(8F),
                DisplayUtils.dpToPx(16F)
            )
        )
        mBinding.contentView.adapter = adapter
        // The cast requires the layout to give contentView a LinearLayoutManager; any other
        // manager throws here.
        val linearLayoutManager = mBinding.contentView.layoutManager as LinearLayoutManager
        // Previews are prefetched only after scrolling stops, not on every scroll frame.
        mBinding.contentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    prefetchPreviews(linearLayoutManager)
                }
            }
        })
        errorLayout?.setOnRetryListener { tryLoadDataIfNeeded() }
    }

    /**
     * For each visible row, finds its nested taskflow_progress list and, after 200 ms, asks its
     * layout manager to update avatar previews. With no rows both positions are -1, so the loop
     * runs once for -1, finds no view and skips it.
     */
    private fun prefetchPreviews(linearLayoutManager: LinearLayoutManager) {
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
        for (index in firstPosition..lastPosition) {
            val rootView = linearLayoutManager.findViewByPosition(index)
            rootView ?: continue
            val previewRecyclerView = rootView.findViewById<RecyclerView>(R.id.taskflow_progress)
            Logger.log(TAG, "index = $index, rootView = $rootView, previewRecyclerView = $previewRecyclerView")
            previewRecyclerView ?: continue
            // The nested list must use a LinearLayoutManager or this cast throws.
            val layoutManager = previewRecyclerView.layoutManager as LinearLayoutManager
            val localLinearLayoutManager = layoutManager
            previewRecyclerView.postDelayed({
                localLinearLayoutManager.updateAvatarPreviews()
            }, 200)
        }
    }

    /**
     * 搜索文本未变化时不重复过滤
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun applySearch(searchText: String?) {
        // Equal queries return at once, so calling with "abc" twice filters only once.
        if (this.searchText == searchText) return
        this.searchText = searchText
        val list = FileRowSearcher.filterFileRows(searchText, rowData)
        val contains = list.isNotEmpty()
        // An empty result never reaches the adapter, so the adapter keeps its previous items while
        // the empty page shows.
        if (contains) {
            showContent()
            adapter.replaceItems(list)
        } else {
            val view = stateLayout?.getView(PageState.EMPTY)
            val nomalView = view?.findViewById<View>(R.id.normal_layout)
            val msgView = view?.findViewById<View>(R.id.search_empty_layout)
            // An empty or null query shows the plain empty layout; a real query with no matches
            // shows the search-empty layout instead.
            if (TextUtils.isEmpty(searchText)) {
                nomalView?.show()
                msgView?.hide()
            } else {
                nomalView?.hide()
                msgView?.show()
            }
            //直接调用父类，保留上面设置的空视图显示状态
            super.showEmpty()
        }
    }

    /**
     * Stops the refresh indicator and, only for the current view, publishes CONTENT to the shared
     * status.
     */
    override fun showContent() {
        super.showContent()
        mBinding.swipeRefreshLayout.isRefreshing = false
        if (isCurrentView()) {
            val params = createLoadingState()
            params.viewMode = PageState.CONTENT
            statusViewModel.viewSettings.value = params
        }
    }

    /**
     * Always shows the plain empty layout before switching state, which is why applySearch calls
     * the base showEmpty directly.
     */
    override fun showEmpty() {
        val view = stateLayout?.getView(PageState.EMPTY)
        val nomalView = view?.findViewById<View>(R.id.normal_layout)
        val msgView = view?.findViewById<View>(R.id.search_empty_layout)
        nomalView?.show()
        msgView?.hide()
        super.showEmpty()
        mBinding.swipeRefreshLayout.isRefreshing = false
        if (isCurrentView()) {
            val params = createLoadingState()
            params.viewMode = PageState.EMPTY
            statusViewModel.viewSettings.value = params
        }
    }

    /**
     * Like showContent, but publishes ERROR; the error layout's text and icon must be set before
     * calling it.
     */
    override fun showError() {
        super.showError()
        mBinding.swipeRefreshLayout.isRefreshing = false
        if (isCurrentView()) {
            val params = createLoadingState()
            params.viewMode = PageState.ERROR
            statusViewModel.viewSettings.value = params
        }
    }

    /**
     * Registers every observer with this fragment as lifecycle owner, so they receive values only
     * while it is started and are removed when it is destroyed.
     */
    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        refreshSignal.observe(this) {
            if (it) {
                tryLoadDataIfNeeded()
            }
        }
        // A non-current view only records needUpdate; onResume then loads once it becomes visible
        // again.
        refreshRequests.observe(this) { request ->
            Logger.log(TAG, "${this} updateCell")
            if (isCurrentView()) {
                Logger.log(TAG, "${this} currentView updateCell")
                // ready is set true before each load and set back to false when a matching result
                // arrives.
                tableViewModel.ready = true
                mBinding.swipeRefreshLayout.isRefreshing = true
                tableViewModel.loadTableData(workspaceId, tableId, viewId, viewType)
                needUpdate = false
            } else {
                needUpdate = true
            }
        }
        // Reacts to one shared load result in three cases: loading, error and success.
        tableViewModel.tableDetailLiveData.observe(this) {
            if (it.isLoading) {
                if (!isCurrentView()) return@observe
                // The full-screen first-loading state is used only when no rows are held;
                // otherwise the current list stays visible during the load.
                if (loadingState.isCountZero()) {
                    showFirstLoading()
                }
                val params = createLoadingState()
                params.viewMode = PageState.FIRST_LOADING
                statusViewModel.viewSettings.value = params
            } else if (it.isError) {
                mBinding.swipeRefreshLayout.isRefreshing = false
                if (!isCurrentView()) return@observe
                // loadingState is released on every error that reaches this point, including the
                // unauthorized case below.
                loadingState.release()
                // Unauthorized errors only prompt a new login and leave the current page state
                // unchanged.
                if (it.code == R.string.error_unauthorized) {
                    showReloginDialogIfActivity()
                    return@observe
                }
                // Network-error defaults are set first; the branches below overwrite them for
                // specific codes.
                errorLayout?.setErrorIcon(R.drawable.ic_network_error)
                errorLayout?.setRetryVisible(true)
                errorLayout?.setErrorMsg(R.string.loading_network_error)
                // A missing table is final: the retry button is hidden and the error page shows
                // whatever the row count.
                if (it.code == R.string.table_not_exists) {
                    errorLayout?.setErrorMsg(R.string.file_unfound_error)
                    errorLayout?.setErrorIcon(R.drawable.ic_file_content_empty)
                    errorLayout?.setRetryVisible(false)
                    listener?.onFailure(R.string.file_unfound_error)
                    showError()
                    return@observe
                }
                // Permission denial only changes text, icon and retry; it still falls through to
                // the row-count check below.
                if (it.code == R.string.tuple_permission_deny) {
                    errorLayout?.setErrorMsg(R.string.tuple_permission_deny)
                    errorLayout?.setErrorIcon(R.drawable.ic_file_content_empty)
                    errorLayout?.setRetryVisible(false)
                }
                // With no rows held the error page is shown; with rows, the listener is told but
                // the list stays, except for file_forbid_error, which does not call showContent.
                if (loadingState.isCountZero()) {
                    // Code 0 carries no message resource, so the default message remains.
                    if (it.code != 0) {
                        errorLayout?.setErrorMsg(it.code)
                    }
                    // Only these two codes are passed to the listener; any other error calls
                    // onFailure with no argument.
                    if (it.code == R.string.file_forbid_error || it.code == R.string.file_unfound_error) {
                        listener?.onFailure(it.code)
                    } else {
                        listener?.onFailure()
                    }
                    showError()
                } else {
                    listener?.onFailure(it.code)
                    if (it.code != R.string.file_forbid_error) {
                        showContent()
                    }
                }
            } else if (it.isSuccess) {
                mBinding.swipeRefreshLayout.isRefreshing = false
                mBinding.swipeRefreshLayout.enable()
                it.data?.let { tableData ->
                    tableViewModel.restoreCacheAsync(tableData.tableCache)
                    Logger.log(TAG, "this.viewId = ${this.viewId} it.data.viewId = ${tableData.viewId} dataSize = ${tableData.data.size}")
                    // Results loaded for a different view of the shared model are dropped here.
                    if (tableData.viewId != this.viewId) return@observe
                    tableViewModel.ready = false
                    listener?.onSuccess(tableData)
                    val rowData = tableData.data
                    // The row count goes into loadingState, and isCountZero below then picks
                    // between the empty page and the list.
                    loadingState.setError(rowData.size)
                    // Old rows are cleared first, so an empty result also leaves rowData empty.
                    this.rowData.clear()
                    if (loadingState.isCountZero()) {
                        showEmpty()
                    } else {
                        this.rowData.addAll(rowData)
                        adapter.replaceItems(rowData)
                        showContent()
                        // One-shot listener: it removes itself on the first pre-draw, so previews
                        // are prefetched once the new rows are laid out.
                        mBinding.contentView.viewTreeObserver.addOnPreDrawListener(object :
                            ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                val linearLayoutManager = mBinding.contentView.layoutManager as LinearLayoutManager
                                prefetchPreviews(linearLayoutManager)
                                mBinding.contentView.viewTreeObserver.removeOnPreDrawListener(this)
                                return true
                            }
                        })
                        val searchText = statusViewModel.searchText.value
                        // Search is reapplied here only while the search input is shown and
                        // a query is present.
                        if (statusViewModel.searchInputShown && !TextUtils.isEmpty(searchText)) {
                            // Clearing the stored query forces applySearch past its equality
                            // check, so the new rows are filtered even when the query did not
                            // change.
                            this.searchText = null
                            applySearch(searchText)
                        }
                    }
                } ?: let {
                    loadingState.setError(0)
                    showEmpty()
                }
            }
        }
        // Search changes apply only to the current view; other views pick up the query on their
        // next resume.
        statusViewModel.searchText.observe(this) {
            if (!isCurrentView()) return@observe
            applySearch(it)
            val searchText = it
            Logger.log(TAG, "${this} searchText = $searchText")
        }
        // Only the current view follows live bottom-padding changes; others read the value again
        // in onResume.
        statusViewModel.listBottomPadding.observe(this) {
            if (!isCurrentView()) return@observe
            val recyclerBottomPadding = it
            mBinding.contentView.setPadding(0, 0, 0, recyclerBottomPadding)
            Logger.log(TAG, "${this} recyclerBottomPadding = $recyclerBottomPadding")
        }
    }

    /**
     * The shared TaskflowTableViewModel holds the viewId that is currently selected.
     */
    private fun isCurrentView(): Boolean {
        return this.viewId == tableViewModel.viewId
    }

    /**
     * loadingState.tryLock decides whether this request may start; when it refuses, nothing is
     * loaded.
     */
    private fun tryLoadDataIfNeeded() {
        if (loadingState.tryLock()) {
            tableViewModel.ready = true
            mBinding.swipeRefreshLayout.isRefreshing = true
            tableViewModel.loadTableData(workspaceId, tableId, viewId, viewType)
        }
    }

    override fun isGreyBackground(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the load guard with the view, so a recreated view starts from its initial load
        // state.
        loadingState.reset()
    }

    companion object {
        private const val TAG = "TableTaskListFragment"

        /**
         * Argument keys here must match those read in initData.
         */
        @JvmStatic
        fun newInstance(
            workspaceId: String,
            tableId: String,
            viewId: String,
            type: TaskflowViewType
        ): TableTaskListFragment {
            val fragment = TableTaskListFragment()
            val args = Bundle()
            args.putString("arg_workspace_id", workspaceId)
            args.putString("arg_table_id", tableId)
            args.putString("arg_view_id", viewId)
            args.putSerializable("arg_taskflow_view_type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Returns a fresh ViewSettings in GRID mode with viewId as its search query; callers must set
     * viewMode themselves.
     */
    private fun createLoadingState(): ViewSettings {
        val viewSettings = ViewSettings()
        viewSettings.setSearchQuery(viewId)
        viewSettings.viewType = ViewType.GRID
        return viewSettings
    }

    /**
     * A confirmed change refreshes the whole table, so no row id is passed.
     */
    override fun onUpdateConfirmed(type: EntityChangeType) {
        requestRefresh(RecordChangedEvent(workspaceId, tableId, ""))
    }

    /**
     * 列删除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onColumnDelete(event: TableColumnDeleteEvent) {
        // Events for other tables are ignored.
        if (event.tableId != tableId) return
        requestRefresh(RecordChangedEvent(event.workspaceId, event.tableId, ""))
    }

    /**
     * 数据
     * @param event TableRowUpdateEvent
     */
    @Subscribe
    fun onRowUpdateEvent(event: TableRowUpdateEvent) {
        if (event.tableId != tableId) return
        // Only the first row id is forwarded; an empty id list triggers no refresh. With no
        // threadMode, EventBus calls this on the posting thread.
        if (event.rowIds.isNotEmpty()) {
            requestRefresh(RecordChangedEvent(workspaceId, tableId, event.rowIds.first()))
        }
    }

    /**
     * 监听数据
     * @param event TaskflowTaskCreateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskCreate(event: TaskflowTaskCreateEvent) {
        // Only creations whose source id equals this table refresh the list.
        if (event.payload == null) return
        if (event.payload?.created != null) {
            if (event.payload?.created?.source?.id == tableId) {
                requestRefresh(RecordChangedEvent(workspaceId, this.tableId, ""))
            }
        }
    }

    /**
     * 设置视图自动更新
     * @param event TaskflowTaskUpdateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskUpdate(event: TaskflowTaskUpdateEvent) {
        // Only updates whose source id equals this table refresh the list.
        if (event.payload == null) return
        if (event.payload?.updated != null) {
            if (event.payload?.updated?.source?.id == tableId) {
                requestRefresh(RecordChangedEvent(workspaceId, tableId, ""))
            }
        }
    }

    /**
     * 用户加载完成后刷新
     * @param event UsersLoadedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsersLoaded(event: UsersLoadedEvent) {
        // Refreshes whatever table was updated, since newly loaded users can change any row's
        // display.
        requestRefresh(RecordChangedEvent(workspaceId, tableId, ""))
    }

    /**
     * Holds the latest request so the debounced post delivers only the newest one.
     */
    inner class RefreshTask : Runnable {
        var pendingRequest: RecordChangedEvent? = null
        fun setRequest(request: RecordChangedEvent?) {
            pendingRequest = request
        }

        override fun run() {
            pendingRequest?.let {
                // postValue can be called from any thread and delivers on the main thread; if
                // several posts land before delivery, observers see only the last.
                refreshRequests.postValue(it)
            }
        }
    }
}
