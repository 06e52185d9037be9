/*
 * Shows the current workspace's task-center list and keeps it in step with the view model. Loads
 * start from several places: the first lazy load, pull to refresh, the retry button,
 * setForceReload, and task create or update events. Each calls loadTasks with the current
 * workspace id, and results come back through the tasks observer into handleState. There,
 * pageState decides whether a state covers the whole page or only drives the swipe-refresh
 * indicator.
 */
package app.taskflow.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.base.tracker.TrackerCenter
import ui.base.BaseStateFragment
import ui.base.IMessageListener
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.provider.event.TaskflowTaskCreateEvent
import com.norlavik.android.app.provider.event.TaskflowTaskUpdateEvent
import com.norlavik.android.app.provider.model.TaskCenterTask
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.android.app.task.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.navigation.Resource
import taskflow.ui.TaskCenterAdapter
import app.task.binding.TaskListBinding
import app.util.DisplayUtils
import app.tableview.TaskCenterViewModel
import app.widget.LoadGuard
import app.widget.OnItemClickListener
import app.widget.SpacingItemDecoration

class TaskCenterFragment : BaseStateFragment<TaskListBinding>() {

    /**
     * This is assigned in setupViews, and reading it before then throws because it is lateinit.
     */
    lateinit var adapter: TaskCenterAdapter
    private val viewModel by viewModels<TaskCenterViewModel>()
    private val pageState = LoadGuard()
    /**
     * This is set only when the host activity implements IMessageListener; otherwise error codes
     * from later loads are not shown.
     */
    var messageListener: IMessageListener? = null
    /**
     * The stored flag is passed to every later refresh, retry and event-driven reload, so once it
     * is set to true, all of those reloads force as well.
     */
    private var forceReload = false

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TaskListBinding {
        return TaskListBinding.inflate(inflater, parent, false)
    }

    private val binding get() = mBinding

    override fun createStateLayout(binding: TaskListBinding): MultiStateLayout {
        return binding.multiStateLayout
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun isGreyBackground(): Boolean {
        return true
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        if (activity is IMessageListener) {
            messageListener = activity as IMessageListener
        }
    }

    fun setForceReload(forceReload: Boolean) {
        this.forceReload = forceReload
        viewModel.loadTasks(WorkspaceCenter.INSTANCE.curWorkspaceId, forceReload)
    }

    public override fun tryLazyLoad() = super.tryLazyLoad()

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first lazy load never forces, whatever forceReload holds.
        viewModel.loadTasks(WorkspaceCenter.INSTANCE.curWorkspaceId, false)
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // Observation starts here, after onLazyLoad has already started a load, with the fragment
        // as the lifecycle owner.
        viewModel.tasks.observe(this) { handleState(it) }
    }

    override fun setupViews() {
        super.setupViews()
        adapter = TaskCenterAdapter(requireContext())
        binding.contentView.addItemDecoration(SpacingItemDecoration(DisplayUtils.dpToPx(8f), 0))
        binding.contentView.setAdapter(adapter)
        adapter.setItemClickListener(object : OnItemClickListener<TaskCenterTask> {
            override fun onItemClick(view: View?, position: Int, data: TaskCenterTask) {
                // Rows flagged isTitle ignore clicks. Other rows open task detail with their
                // table, workspace and task ids, but only while an activity is attached.
                if (data.isTitle) return
                activity?.let {
                    ARouter.getInstance()
                            .build("/task/detail")
                            .withString("arg_table_id", data.tableId)
                            .withString("arg_workspace_id", data.workspaceId)
                            .withString("arg_task_id", data.id)
                            .navigation(it, 1024)
                }
                // The click is tracked even when no activity is attached and navigation is
                // skipped.
                TrackerCenter.INSTANCE.trackInfoV2("任务中心任务点击 Task Center Task Click")
            }
        })

        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.common_blue))
        binding.swipeRefreshLayout.setOnRefreshListener { reloadOnRefresh() }
        // If errorLayout is null, no retry listener is set.
        errorLayout?.setOnRetryListener(View.OnClickListener { reloadOnRetry(it) })
    }

    private fun reloadOnRefresh() {
        viewModel.loadTasks(WorkspaceCenter.INSTANCE.curWorkspaceId, forceReload)
    }

    private fun reloadOnRetry(view: View) {
        viewModel.loadTasks(WorkspaceCenter.INSTANCE.curWorkspaceId, forceReload)
    }

    // Full-page states are shown only for the first load; later loads use the refresh indicator
    fun handleState(state: Resource<out List<TaskCenterTask>>) {
        when {
            state.isLoading -> {
                if (pageState.isCountZero()) {
                    showFirstLoading()
                } else {
                    binding.swipeRefreshLayout.isRefreshing = true
                }
            }
            state.isError -> {
                if (pageState.isCountZero()) {
                    showError()
                } else {
                    showContent()
                    // A code of 0 carries no message, so a failed reload with code 0 only restores
                    // the content.
                    if (state.code != 0) {
                        messageListener?.onMessage(R.drawable.ic_tip_error, state.code)
                    }
                }
                // Release is called on every error, whether or not content was shown before.
                pageState.release()
                binding.swipeRefreshLayout.isRefreshing = false
            }
            state.isSuccess -> {
                binding.swipeRefreshLayout.isRefreshing = false
                val list = state.data
                // Null and empty lists are treated alike. The method returns before replaceItems,
                // so the adapter keeps its previous items behind the empty state.
                if (list.isNullOrEmpty()) {
                    showEmpty()
                    pageState.setError(0)
                    return
                }
                showContent()
                adapter.replaceItems(list)
                // setError receives the list size, for example 12 for a list of 12 tasks.
                pageState.setError(list.size)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskCreate(event: TaskflowTaskCreateEvent) {
        // Events without a payload are ignored. Any other event reloads the whole list on the main
        // thread using the stored forceReload flag.
        if (event.payload == null) {
            return
        }
        viewModel.loadTasks(WorkspaceCenter.INSTANCE.curWorkspaceId, forceReload)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskUpdate(event: TaskflowTaskUpdateEvent) {
        // This works like onTaskCreate: a null payload is ignored, and otherwise the full list
        // reloads.
        if (event.payload == null) {
            return
        }
        viewModel.loadTasks(WorkspaceCenter.INSTANCE.curWorkspaceId, forceReload)
    }

}
