/*
 * Shows a paged list of notifications for one category in one workspace, loaded through
 * NotificationListViewModel, and opens a screen chosen by each notification's type when an item is
 * tapped. newInstance stores the category and workspace id, initData reads them back, onLazyLoad
 * wires the adapter and starts the first load, and onLazyLoadFinished subscribes the observers
 * that feed results into the list and the state views. Reloads are routed through the refreshEvent
 * LiveData. Sibling category fragments stay in step over EventBus: a single mark-read rewrites the
 * items in every list, and a category change reloads the other categories, deferred through
 * pendingRefresh while hidden.
 */
package notification

import app.notification.view.NotificationAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.SimpleItemAnimator
import app.badge.BadgeManager
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.android.tpush.XGPushManager
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.NotificationCategory
import com.norlavik.android.app.notification.R
import com.norlavik.android.app.provider.event.ChangeTabEvent
import com.norlavik.android.app.provider.event.NotificationEvent
import app.callback.FragmentCallback
import com.norlavik.android.app.provider.fragment.NestedStateListener
import com.norlavik.android.app.provider.fragment.ShowTipListener
import com.norlavik.android.app.provider.model.notification.Notification
import com.norlavik.android.app.provider.model.notification.NotificationType
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.navigation.Resource
import databinding.FragmentNotificationListBinding
import app.datacenter.CollaboratorCache
import com.norlavik.android.app.notification.ui.dialog.MarkSingleReadDialogFragment
import event.NotificationCategoryChangedEvent
import event.MarkReadEvent
import navigation.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import ui.base.BaseListFragment
import app.util.CommonUtils
import app.util.EnvironmentConfig
import util.Logger
import app.util.disable
import app.util.enable
import app.util.replaceHostFragment
import app.widget.LoadMoreAdapter
import app.widget.PageIterator
import app.widget.OnItemClickListener
import app.widget.OnItemLongClickListener

/**
 * Notification list for one category in one workspace. It listens for MarkReadEvent and
 * NotificationCategoryChangedEvent on the EventBus, so each category tab keeps its items in step with the others.
 */
class NotificationListFragment : BaseListFragment<FragmentNotificationListBinding, Notification>(),
        MarkSingleReadDialogFragment.MarkSingleReadListener {

    /**
     * The list view model is scoped to this fragment. The pager view model is scoped to the
     * activity, so one batch mark-read result from markReadResult reaches every list fragment in
     * that activity.
     */
    val notificationViewModel by viewModels<NotificationListViewModel>()
    val sharedViewModel by activityViewModels<NotificationPagerViewModel>()

    /**
     * Bus events, category changes and tryLazyLoad all set this value, and onRefreshEvent performs
     * the actual reload. LiveData only dispatches to started observers, so a value set earlier is
     * delivered once the observer is active, and several sets made before that collapse into the
     * latest one.
     */
    private val refreshEvent = MutableLiveData<NotificationEvent>()
    /**
     * Set by onRefreshList when another category changes while this fragment is hidden.
     * onHiddenChanged consumes it only for categories other than UNREAD.
     */
    private var pendingRefresh = false
    private var tipListener: ShowTipListener? = null
    private var nestedStateListener: NestedStateListener<List<Notification>>? = null
    /**
     * Resolved in initData as the nearest FragmentCallback up the parent chain. It stays null when
     * there is none, and then a folder fragment built on tap is not attached anywhere.
     */
    private var parentTabListener: FragmentCallback? = null
    /**
     * Both lateinit values are assigned in initData; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var category: NotificationCategory
    private lateinit var workspaceId: String

    companion object {
        /**
         * These argument keys must match the ones read in initData; a mismatch leaves the fragment
         * on UNKNOWN__ and an empty workspace id.
         */
        @JvmStatic
        fun newInstance(category: NotificationCategory, workspaceId: String): NotificationListFragment {
            return NotificationListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_category", category)
                    putString("arg_workspace_id", workspaceId)
                }
            }
        }
    }

    /**
     * Hands the binding's stateLayout to the base list as its multi-state layout; setupViews looks
     * up the EMPTY state view in the same layout.
     */
    override fun createStateLayout(binding: FragmentNotificationListBinding): MultiStateLayout {
        return binding.stateLayout
    }

    /**
     * Called from the long-press dialog and after an item tap. The result comes back through
     * updateResult, paired with this id, and is handled by onMarkReadResult.
     */
    override fun onMarkRead(id: String) {
        notificationViewModel.markNotificationsRead(listOf(id))
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNotificationListBinding {
        return FragmentNotificationListBinding.inflate(inflater, container, false)
    }

    /**
     * The adapter receives workspaceId, so this must run after initData has assigned it.
     */
    override fun createAdapter(): LoadMoreAdapter<Notification> {
        return NotificationAdapter(requireContext(), paging, workspaceId, notificationViewModel)
    }

    override fun setupViews() {
        super.setupViews()
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.common_blue))
        // Pull-to-refresh reloads this list and posts its own category. onRefreshList ignores the
        // sender's own category, so only the other categories reload.
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
            EventBus.getDefault().post(NotificationCategoryChangedEvent(category))
        }
        // Retry shows the first-load state again before reloading, because showError hid the list
        // while the adapter was empty.
        errorLayout?.setOnRetryListener {
            showFirstLoading()
            onRefresh()
        }

        // Any category not matched here, including UNKNOWN__ from missing arguments, falls back to
        // the follow tip.
        binding.stateLayout.getStateView(PageState.EMPTY)?.findViewById<TextView>(R.id.empty_tip)?.setText(
                when (category) {
                    NotificationCategory.AT_ME -> R.string.notification_atme_empty_tip
                    NotificationCategory.UNREAD -> R.string.notification_unread_empty_tip
                    NotificationCategory.ALL -> R.string.notification_empty_tip
                    NotificationCategory.TASK -> R.string.notification_task_empty_tip
                    else -> R.string.notification_follow_empty_tip
                }
        )
    }

    override fun initData() {
        super.initData()
        // Defaults are set first so both lateinit fields are assigned even when arguments is null.
        // A missing or wrongly typed category gives UNKNOWN__, and a missing workspace id gives
        // "".
        category = NotificationCategory.UNKNOWN__
        workspaceId = ""
        arguments?.let {
            category = (it.getSerializable("arg_category") as? NotificationCategory) ?: NotificationCategory.UNKNOWN__
            workspaceId = it.getString("arg_workspace_id", "")
        }
        // Walks outward through parentFragment and keeps the first FragmentCallback it finds, so
        // the nearest enclosing host handles attachFragment.
        var pf = parentFragment
        while (pf != null) {
            if (pf is FragmentCallback) {
                parentTabListener = pf
                break
            }
            pf = pf.parentFragment
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        adapter.setItemClickListener(object : OnItemClickListener<Notification> {
            override fun onItemClick(view: View?, position: Int, data: Notification) {
                // The type string is parsed with valueOf. An unknown name throws, is logged and
                // yields null; a null or unknown type returns early, with no navigation, no
                // mark-read and no tracking.
                val type = data.data.type?.let {
                    try {
                        NotificationType.valueOf(it)
                    } catch (e: Exception) {
                        Logger.d("BaseExt", e)
                        null
                    }
                } ?: return
                when (type) {
                    NotificationType.INVITED_TO_NODE, NotificationType.ACCESS_REQUEST -> {
                        // Node invitations and access requests open only inside the current
                        // workspace. Otherwise a tip is shown and the method returns before the
                        // item is marked read.
                        val targetWorkspace = data.dataMap["workspaceId"] as? String ?: return
                        if (targetWorkspace != WorkspaceCenter.INSTANCE.curWorkspaceId) {
                            tipListener?.showTip(R.drawable.ic_tip_info, getString(R.string.notification_swap_workspace))
                            return
                        }
                        val nodeType = data.dataMap["nodeType"] as? String ?: return
                        // nodeType is compared against enum names; a value matching none of the
                        // four branches opens nothing, yet the item is still marked read and
                        // tracked below.
                        when (nodeType) {
                            NodeOutputType.FOLDER.name -> {
                                val nodeId = data.dataMap["nodeId"] as? String ?: return
                                // navigation() without a context returns the route target. The
                                // safe cast gives null when the route is missing or is not a
                                // Fragment, which selects the sticky-event path.
                                val fragment = ARouter.getInstance().build("/file/folderDetail")
                                        .withString("arg_node_id", nodeId)
                                        .withBoolean("arg_is_favor", false)
                                        .navigation() as? Fragment
                                if (fragment == null) {
                                    // no folder page to attach here: let the home tab open the node
                                    EventBus.getDefault().postSticky(ChangeTabEvent("Home", nodeId))
                                } else {
                                    parentTabListener?.attachFragment(fragment)
                                }
                            }
                            NodeOutputType.TABLE.name -> {
                                val nodeId = data.dataMap["nodeId"] as? String ?: return
                                activity?.let {
                                    ARouter.getInstance().build("/file/tableDetail")
                                            .withBoolean("arg_is_favor", false)
                                            .withString("arg_node_id", nodeId)
                                            .withSerializable("arg_node_type", NodeOutputType.TABLE)
                                            .withString("arg_workspace_id", targetWorkspace)
                                            .navigation(it)
                                }
                            }
                            NodeOutputType.DASHBOARD.name -> {
                                val nodeId = data.dataMap["nodeId"] as? String ?: return
                                // For example, with workspace w1 and node n1 the url is webBaseUrl
                                // + "/w1/n1".
                                val dashUrl = "${EnvironmentConfig.webBaseUrl}/$targetWorkspace/$nodeId"
                                activity?.let {
                                    ARouter.getInstance().build("/file/dashboard")
                                            .withString("arg_workspace_id", targetWorkspace)
                                            .withString("arg_node_title", "")
                                            .withString("arg_node_id", nodeId)
                                            .withString("arg_dash_url", dashUrl)
                                            .navigation(it)
                                }
                            }
                            NodeOutputType.TASKFLOW.name -> {
                                val nodeId = data.dataMap["nodeId"] as? String ?: return
                                activity?.let {
                                    ARouter.getInstance().build("/task/table")
                                            .withString("arg_node_id", nodeId)
                                            .withString("arg_workspace_id", targetWorkspace)
                                            .navigation(it)
                                }
                            }
                        }
                    }
                    NotificationType.REMOVED_FROM_WORKSPACE,
                    NotificationType.REMOVED_FROM_NODE,
                    NotificationType.ACCESS_REQUEST_REJECTED -> {
                        // nothing to open for these
                    }
                    // Task notifications open the task detail with request code 1024, using ids
                    // taken from the notification's data rather than from dataMap.
                    NotificationType.TASKFLOW_TASK, NotificationType.TASKFLOW_EXPIRING_TASK -> {
                        activity?.let {
                            ARouter.getInstance().build("/task/detail")
                                    .withString("arg_table_id", data.data.tableId)
                                    .withString("arg_workspace_id", data.data.workspaceId)
                                    .withString("arg_task_id", data.data.taskId)
                                    .navigation(it, 1024)
                        }
                    }
                    // Inside the let, return is non-local, because let is inline. A missing
                    // collaborator list or an unknown workspace therefore ends onItemClick before
                    // the mark-read step.
                    NotificationType.NEW_COMMENT, NotificationType.COMMENT_MENTION, NotificationType.COLLABORATOR_ADD_TO_RECORD, NotificationType.TASK_REMINDER -> {
                        activity?.let { hostActivity ->
                            val dataWorkspaceId = data.data.workspaceId
                            val collaborators = CollaboratorCache.getUserLists().get(dataWorkspaceId)
                            if (collaborators.isNullOrEmpty() || WorkspaceCenter.INSTANCE.workspaceMap.get(dataWorkspaceId) == null) {
                                tipListener?.showTip(R.drawable.ic_tip_info, getString(R.string.notification_swap_workspace))
                                return
                            }
                            // TextUtils.isEmpty treats null as empty, so a null or blank rowId
                            // falls back to recordId.
                            val rowId = if (TextUtils.isEmpty(data.data.rowId)) data.data.recordId else data.data.rowId

                            // Both routes get the same three arguments; isSupportRequireColumn
                            // decides which screen opens.
                            var target = if (WorkspaceCenter.INSTANCE.isSupportRequireColumn()) {
                                ARouter.getInstance().build("/walk/detail")
                                        .withString("arg_table_id", data.data.tableId)
                                        .withString("arg_row_id", rowId)
                                        .withString("arg_workspace_id", data.data.workspaceId)
                            } else {
                                ARouter.getInstance().build("/file/tupleDetail")
                                        .withString("arg_table_id", data.data.tableId)
                                        .withString("arg_row_id", rowId)
                                        .withString("arg_workspace_id", data.data.workspaceId)
                            }

                            // Only the two comment types add arg_click_from; collaborator-added
                            // and reminder notifications open the record without it.
                            when (type) {
                                NotificationType.NEW_COMMENT, NotificationType.COMMENT_MENTION -> {
                                    target = target.withString("arg_click_from", "item")
                                }
                                else -> {
                                }
                            }
                            target.navigation(hostActivity)
                        }
                    }
                    // Automation items open their fixedUrl, passing the host activity and the
                    // item's content as the page title.
                    NotificationType.AUTOMATION -> {
                        activity?.let {
                            val options = HashMap<String, Any>()
                            options["option_activity"] = it
                            options["option_title"] = data.compatibleContent
                            CommonNavigator.openUrl(data.fixedUrl, options)
                        }
                    }
                    else -> {
                        // Every other type, such as INVITED_TO_WORKSPACE or UNKNOWN, opens the
                        // generic notification detail with no arguments.
                        activity?.let {
                            ARouter.getInstance().build("/notification/detail")
                                    .navigation(it)
                        }
                    }
                }
                // Reached only on paths that did not return early. Unread items are marked read
                // after navigation has started.
                if (!data.isRead) {
                    onMarkRead(data.id)
                }
                trackNotificationClick(type, data.id)
            }
        })
        // Only unread items open the mark-read dialog. The listener returns true for every item,
        // so a long press on a read item is consumed with no effect.
        adapter.setItemLongClickListener(object : OnItemLongClickListener<Notification> {
            override fun onItemLongClick(view: View?, position: Int, data: Notification): Boolean {
                if (!data.isRead) {
                    replaceHostFragment("tag_mark_single_read", MarkSingleReadDialogFragment.newInstance(data.id))
                }
                return true
            }
        })
        binding.recyclerView.adapter = adapter
        // Zero durations and no change animations make the items rebuilt by replaceItems redraw
        // without animating.
        binding.recyclerView.itemAnimator?.addDuration = 0
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.recyclerView.itemAnimator?.moveDuration = 0
        binding.recyclerView.itemAnimator?.removeDuration = 0
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        onRefresh()
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // Observers are attached only after lazy loading, so results already held in these
        // LiveData values are delivered at registration.
        notificationViewModel.notifications.observe(this, ::onListResult)
        notificationViewModel.updateResult.observe(this, ::onMarkReadResult)
        sharedViewModel.markReadResult.observe(this, ::onBatchMarkResult)
        refreshEvent.observe(this, ::onRefreshEvent)
        notificationViewModel.accessStatus.observe(this, ::onMarkAllResult)
    }


    /**
     * The parent fragment is checked after the activity, so a parent that implements a listener
     * overrides the activity's.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getActivity() is ShowTipListener) {
            tipListener = getActivity() as ShowTipListener
        }
        if (getParentFragment() is ShowTipListener) {
            tipListener = (getParentFragment() as ShowTipListener)
        }
        if (getActivity() is NestedStateListener<*>) {
            nestedStateListener = getActivity() as NestedStateListener<List<Notification>>
        }
        if (getParentFragment() is NestedStateListener<*>) {
            nestedStateListener = getParentFragment() as NestedStateListener<List<Notification>>
        }
    }

    /**
     * MarkReadEvent is posted by onMarkReadResult in whichever instance did the marking, and every
     * subscribed instance, the sender included, rebuilds its items here. UNREAD drops the matching
     * item; other categories set isRead on it. For example, UNREAD [a,b] with id b becomes [a],
     * and ALL [a,b] keeps both with b read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarkReadEvent(event: MarkReadEvent) {
        val list = ArrayList(adapter.items)
        val newList = ArrayList<Notification>()
        if (category == NotificationCategory.UNREAD) {
            for (item in list) {
                if (item.id != event.id) {
                    newList.add(Notification(item.id, item.feedName, item.isRead, item.createdAt, item.data, item.dataMap))
                }
            }
        } else {
            for (item in list) {
                newList.add(Notification(item.id, item.feedName, item.id == event.id || item.isRead, item.createdAt, item.data, item.dataMap))
            }
        }
        adapter.replaceItems(newList)
        // If removing the item empties the list, the empty state is shown.
        if (newList.isEmpty()) {
            showEmpty()
        }
        BadgeManager.getLazyInstance().syncBadge()
    }

    /** A push arrived (or the tab was chosen while the badge waits): reload through refreshEvent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(event: NotificationEvent) {
        // Delivery goes through refreshEvent, so a push that arrives while this fragment is
        // stopped reloads once it becomes active.
        refreshEvent.value = event
    }

    /**
     * The no-argument event from onMarkAllResult carries the constructor's default category, so
     * every category that differs from it reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: NotificationCategoryChangedEvent) {
        if (event.category != category) {
            if (isHidden) {
                pendingRefresh = true
            } else {
                refreshEvent.value = NotificationEvent()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (category == NotificationCategory.UNREAD) {
                // A missing badge entry counts as 0. For example, a badge of 5 against 3 loaded
                // items triggers a reload and tells the other categories; 0 against an empty list
                // does nothing.
                val localUnread = BadgeManager.getLazyInstance().getCounts().get(workspaceId) ?: 0
                if (localUnread != adapter.items.size) {
                    onRefresh()
                    EventBus.getDefault().post(NotificationCategoryChangedEvent(NotificationCategory.UNREAD))
                }
            } else if (pendingRefresh) {
                onRefresh()
                pendingRefresh = false
            }
        }
    }

    /**
     * Loading resets the footer. An error or a success both stop the spinner, hand the result to
     * the base and resync the badge.
     */
    private fun onListResult(result: Resource<List<Notification>>) {
        if (result.isLoading) {
            resetFooter()
        } else if (result.isError) {
            binding.swipeRefreshLayout.isRefreshing = false
            onLoadFailed(result)
            BadgeManager.getLazyInstance().syncBadge()
        } else if (result.isSuccess) {
            onDataLoaded(result.data)
            BadgeManager.getLazyInstance().syncBadge()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * showContent and showEmpty both re-enable pull-to-refresh, which showError may have disabled,
     * and report content to the nested listener.
     */
    override fun showContent() {
        super.showContent()
        nestedStateListener?.onContentShown()
        binding.swipeRefreshLayout.enable()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showEmpty() {
        super.showEmpty()
        nestedStateListener?.onContentShown()
        binding.swipeRefreshLayout.enable()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * With nothing loaded, the full error page replaces the list and pull-to-refresh is disabled,
     * leaving retry as the way back. With items already shown, the list stays and only an error
     * tip appears.
     */
    override fun showError() {
        if (adapter.isEmpty) {
            super.showError()
            binding.swipeRefreshLayout.disable()
        } else {
            tipListener?.showTip(R.drawable.ic_tip_error, getString(R.string.loading_network_error))
            binding.swipeRefreshLayout.enable()
        }
        nestedStateListener?.onFailure()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The request is sent only when paging accepts the start. Otherwise the spinner is stopped so
     * it does not keep spinning. The offset is read after that call, so it reflects the state the
     * call leaves.
     */
    override fun onRefresh() {
        if (paging.tryStartLoad()) {
            val offset = paging.offset
            notificationViewModel.loadNotifications(offset, paging.pageSize, category, workspaceId)
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Uses the same loader with the next offset. Unlike onRefresh, a rejected start leaves the
     * swipe spinner alone.
     */
    override fun onLoadMore() {
        if (paging.tryStartRefresh()) {
            val offset = paging.offset
            notificationViewModel.loadNotifications(offset, paging.pageSize, category, workspaceId)
        }
    }

    /**
     * The pair holds the marked id and the request state. A MarkReadEvent is posted only for a
     * true result with a non-empty id; the list itself changes in onMarkReadEvent.
     */
    private fun onMarkReadResult(pair: Pair<String, Resource<Boolean>>) {
        val readId = pair.first
        val mark = pair.second
        when {
            mark.isLoading -> showMoreLoading()
            mark.isError -> showContent()
            mark.isSuccess -> {
                showContent()
                if (mark.data != null && !TextUtils.isEmpty(readId) && mark.data == true) {
                    EventBus.getDefault().post(MarkReadEvent(readId))
                }
            }
        }
    }

    /**
     * This comes from the activity-scoped view model, so every category list handles the same
     * result. UNREAD ends with an empty list and shows its empty state, while other categories
     * keep every item and mark each one read.
     */
    private fun onBatchMarkResult(challenge: Resource<Boolean>) {
        when {
            challenge.isLoading -> showMoreLoading()
            challenge.isError -> showContent()
            challenge.isSuccess -> {
                showContent()
                if (challenge.data != null && challenge.data == true) {
                    val list = ArrayList<Notification>(adapter.items)
                    val newList = ArrayList<Notification>()
                    if (category != NotificationCategory.UNREAD) {
                        for (item in list) {
                            newList.add(Notification(item.id, item.feedName, true, item.createdAt, item.data, item.dataMap))
                        }
                    }
                    adapter.replaceItems(newList)
                    if (newList.isEmpty()) {
                        showEmpty()
                    }
                    BadgeManager.getLazyInstance().syncBadge()
                }
            }
        }
    }

    /**
     * On success it broadcasts a category change with no category, so the lists reload through
     * onRefreshList.
     */
    private fun onMarkAllResult(response: Resource<*>) {
        when {
            response.isLoading -> showMoreLoading()
            response.isError -> showContent()
            response.isSuccess -> {
                showContent()
                EventBus.getDefault().post(NotificationCategoryChangedEvent())
            }
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    /**
     * Shows the spinner and scrolls to the top before reloading. It also resumes the badge manager
     * and clears the app's posted push notifications.
     */
    private fun onRefreshEvent(event: NotificationEvent) {
        binding.swipeRefreshLayout.isRefreshing = true
        binding.recyclerView.scrollToPosition(0)
        BadgeManager.getLazyInstance().resume()
        onRefresh()
        XGPushManager.cancelAllNotifaction(BaseApplication.getInstance())
    }

    /**
     * Types not listed map to "" in the first event. The second event records the raw type and the
     * current tab. Exceptions from building the JSON or from tracking are logged and swallowed, so
     * a tap never fails on tracking.
     */
    private fun trackNotificationClick(type: NotificationType, id: String) {
        val typeValue = when (type) {
            NotificationType.INVITED_TO_WORKSPACE -> "invited_to_workspace"
            NotificationType.REMOVED_FROM_WORKSPACE -> "removed_from_workspace"
            NotificationType.INVITED_TO_NODE -> "invited_to_node"
            NotificationType.REMOVED_FROM_NODE -> "removed_from_node"
            NotificationType.COLLABORATOR_ADD_TO_RECORD -> "collaborator_add_to_record"
            NotificationType.NEW_COMMENT -> "new_comment"
            NotificationType.COMMENT_MENTION -> "comment_mention"
            NotificationType.TASK_REMINDER -> "task_reminder"
            NotificationType.AUTOMATION -> "automation"
            NotificationType.UNKNOWN -> "unknown"
            else -> ""
        }
        try {
            TrackerCenter.INSTANCE.trackInfo("click_notification_item", JSONObject().apply {
                put("notification_type", typeValue)
                put("notification_id", id)
            })
            TrackerCenter.INSTANCE.trackInfoV2("通知点击 Notification Click", JSONObject().apply {
                put("Type", type.toString())
                put("Tab", category.toString())
            })
        } catch (e: Exception) {
            Logger.d("NotificationListFragment", e)
        }
    }

    public override fun tryLazyLoad() {
        super.tryLazyLoad()
        // When CommonUtils.isNotificationEnabled reports false, every call queues a reload through
        // refreshEvent.
        if (!CommonUtils.isNotificationEnabled()) {
            refreshEvent.value = NotificationEvent()
        }
    }

    override fun isGreyBackground(): Boolean {
        return false
    }

}

// The base classes name these getters as functions; the list reads them as properties.
private val <T : androidx.viewbinding.ViewBinding> ui.base.BaseBindingFragment<T>.binding: T get() = mBinding
/**
 * Property-style reads of the paging offset and page size, used by onRefresh and onLoadMore.
 */
private val PageIterator.offset: Int get() = getOffset()
private val PageIterator.pageSize: Int get() = getPageSize()
/**
 * Callers copy this list into an ArrayList before rebuilding items, then pass the new list to
 * replaceItems.
 */
private val <T> app.widget.BaseRecyclerAdapter<T>.items: List<T> get() = getItems()
