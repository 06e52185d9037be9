/*
 * Shows the current workspace's file tree in a swipe-refresh list and relays load outcomes to a
 * parent that implements LoadCallback. onLazyLoad asks dataViewModel for the last viewed
 * workspace. The observers attach only after lazy load finishes, and a true loadingState value
 * then loads the initial nodes. A workspace deletion arrives by EventBus, is stored in
 * selectedWorkspaceId, and its observer fetches the workspace list again.
 */
package app.file

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.event.WorkspaceDeleteEvent
import com.norlavik.android.app.provider.event.WorkspaceSelectEvent
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.util.Logger
import app.util.disable
import app.util.enable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.file.table.AllExpandedTreeAdapter
import app.file.binding.FragmentAllFileListBinding
import app.callback.LoadCallback

/**
 * 资源管理器列表
 */
class AllFileListFragment : BaseListFragment<FragmentAllFileListBinding>() {

    private var listener: LoadCallback<*>? = null

    /**
     * True only while showError(code) runs the base implementation, so a plain showError() reached
     * during that call skips onFailure() and the parent gets just the single onFailure(code).
     */
    private var reportingErrorCode = false

    /**
     * Carries the id of a deleted workspace from the EventBus handler to the observer; it has no
     * initial value, so the observer first fires on the first deletion.
     */
    private val selectedWorkspaceId = MutableLiveData<String>()


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAllFileListBinding {
        return FragmentAllFileListBinding.inflate(layoutInflater, container, false)
    }

    override fun createStateLayout(binding: FragmentAllFileListBinding): MultiStateLayout {
        return this.binding.multiStateLayout;
    }


    /**
     * Only a parent implementing LoadCallback gets loading, success and failure reports.
     * Otherwise every listener call here does nothing.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        var target = parentFragment
        if (target is LoadCallback<*>) {
            listener = target
        }
    }


    override fun onLazyLoad() {
        super.onLazyLoad()
        dataViewModel.loadLastViewedWorkspace()

    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        //第一次进入页面加载所有节点
        loadingState.observe(this) {
            onWorkspaceDataLoaded(it)
        }
        //工作空间被删除后重新获取空间
        selectedWorkspaceId.observe(this) {
            onWorkspaceIdChanged(it)
        }
    }

    /**
     * Refreshing here only sends a tracking event; errors from building the JSON or from tracking
     * are logged and swallowed.
     */
    override fun refreshData() {

        try {
            val jsonObject = JSONObject()
            jsonObject.put("type", EventType.click)
            jsonObject.put("from", "all")
            TrackerCenter.INSTANCE.trackInfo("click_favorite_node", jsonObject)
        } catch (e: Exception) {
            Logger.error("AllFileListFragment", e)
        }
    }

    override fun setupViews() {
        super.setupViews()
        adapter = AllExpandedTreeAdapter(requireContext(), dataViewModel)
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.common_blue
            )
        )
        binding.recyclerView.adapter = adapter
        errorLayout?.setOnRetryListener { view: View -> onRetryClicked(view) }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    private fun onWorkspaceDataLoaded(success: Boolean) {
        // A false value loads nothing and leaves the list as it is.
        if (!success) return
        Logger.info("DataCenterHandler", "workspaceData observe loadAllInit")
        dataViewModel.loadInitialNodes()
    }

    private fun onWorkspaceIdChanged(workspaceId: String?) {
        listener?.onLoading()
        WorkspaceCenter.INSTANCE.updateWorkspaces()
    }

    override fun showContent() {
        super.showContent()
        // Content and empty both re-enable pull-to-refresh, stop the spinner and count as success
        // for the parent.
        binding.swipeRefreshLayout.enable()
        binding.swipeRefreshLayout.isRefreshing = false
        listener?.onSuccess()
    }

    override fun showEmpty() {
        super.showEmpty()
        binding.swipeRefreshLayout.enable()
        binding.swipeRefreshLayout.isRefreshing = false
        listener?.onSuccess()
    }

    override fun showError() {
        // With rows already shown, the list stays visible and pull-to-refresh stays on. Only an
        // empty adapter switches to the error page, and swipe is disabled there so reloading goes
        // through the retry button.
        if (adapter.isEmpty) {
            super.showError()
            binding.swipeRefreshLayout.disable()
        } else {
            binding.swipeRefreshLayout.enable()
        }
        binding.swipeRefreshLayout.isRefreshing = false
        if (!reportingErrorCode) listener?.onFailure()
    }

    override fun showError(code: Int) {
        reportingErrorCode = true
        // finally clears the flag even if the base call throws; a flag stuck at true would silence
        // every later onFailure().
        try {
            super.showError(code)
        } finally {
            reportingErrorCode = false
        }
        listener?.onFailure(code)
    }

    private fun onRetryClicked(view: View) {
        WorkspaceCenter.INSTANCE.updateWorkspaces()
        listener?.onLoading()
    }

    private fun onRefreshRequested() {
        // The swipe spinner keeps going until showContent, showEmpty or showError sets
        // isRefreshing to false.
        dataViewModel.refreshWorkspace()
    }


    override fun isGreyBackground(): Boolean {
        return false
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceSelected(event: WorkspaceSelectEvent) {
        listener?.onLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceDeleted(event: WorkspaceDeleteEvent) {
        // ThreadMode.MAIN keeps this setValue on the main thread, as LiveData requires; setting
        // the same id twice still notifies the observer.
        selectedWorkspaceId.value = event.workspaceId
    }


    companion object
}
