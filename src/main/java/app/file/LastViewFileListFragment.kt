/*
 * Lists the nodes recently viewed in the current workspace. FileListViewModel supplies the history
 * rows and page state, and NodeViewModel handles favorite changes. onLazyLoad starts the first
 * history load and subscribes to all four view-model streams; onLazyLoadFinished then watches
 * workspaceLoaded. Tapping a row routes to a screen chosen by node type and updates its history
 * entry. A long press opens ToggleFavorDialogFragment, whose answer comes back through
 * onFavorToggled. EventBus events update a row's favorite mark, load another workspace's history,
 * or set workspaceLoaded to trigger a reload.
 */
package app.file

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.file.binding.FragmentLastViewFileListBinding
import app.file.table.HistoryAdapter
import app.filelist.FileListViewModel
import app.navigation.Resource
import app.util.EnvironmentConfig
import util.Logger
import app.util.replaceHostFragment
import app.viewmodel.NodeViewModel
import app.widget.OnItemClickListener
import app.widget.OnItemLongClickListener
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.db.entity.HistoryEntity
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.FavorNodeChangeEvent
import com.norlavik.android.app.provider.event.WorkspaceSelectEvent
import com.norlavik.android.app.provider.event.WorkspaceUpdateSuccessEvent
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import sharing.ToggleFavorDialogFragment
import ui.base.BaseStateFragment

class LastViewFileListFragment :
    BaseStateFragment<FragmentLastViewFileListBinding>(),
    ToggleFavorDialogFragment.FavorListener {

    /**
     * Set by WorkspaceUpdateSuccessEvent. Its initial false delivery loads nothing, and each later
     * true assignment notifies the observer again, so every update event reloads the history.
     */
    private val workspaceLoaded = MutableLiveData<Boolean>(false)

    private val historyViewModel by viewModels<FileListViewModel>()

    private val favorViewModel by viewModels<NodeViewModel>()

    /**
     * Created in setupViews. The observers and the favor event handler use it, and touching it
     * before then throws.
     */
    private lateinit var adapter: HistoryAdapter

    override fun isLazyLoadEnabled() = false

    /**
     * Widened to public so code outside the fragment can start the lazy load.
     */
    public override fun tryLazyLoad() = super.tryLazyLoad()

    override fun isEventBusEnabled() = true

    override fun isGreyBackground() = false

    override fun onLazyLoad() {
        super.onLazyLoad()
        historyViewModel.loadHistory(getCurrentWorkspaceId())
        // Observers are attached after the load call, but LiveData still delivers the latest value
        // when observing starts, so no result is lost.
        historyViewModel.histories.observe(this) { onHistoryListChanged(it) }
        historyViewModel.viewState.observe(this) { onViewStateChanged(it) }
        favorViewModel.setFavorResult.observe(this) { onFavorStateChanged(it) }
        favorViewModel.cancelFavorResult.observe(this) { onFavorNodeStateChanged(it) }
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        workspaceLoaded.observe(this) { onWorkspaceLoadChanged(it) }
    }

    override fun setupViews() {
        super.setupViews()
        adapter = HistoryAdapter(requireContext())
        mBinding.contentView.setAdapter(adapter)
        errorLayout?.setOnRetryListener { onRetryClicked(it) }

        adapter.setItemClickListener(object : OnItemClickListener<HistoryEntity> {
            override fun onItemClick(view: View?, position: Int, data: HistoryEntity) {
                // Ignores the tap once the fragment has no activity.
                val activity = activity ?: return
                when (data.type) {
                    NodeOutputType.DASHBOARD -> {
                        // Builds the web address as base/workspace/node; with workspace w1 and
                        // node n1 it ends in /w1/n1.
                        val dashboardUrl = String.format(
                            "%s/%s/%s",
                            EnvironmentConfig.getWebBaseUrl(),
                            data.workspaceId,
                            data.nodeId
                        )
                        ARouter.getInstance().build("/file/dashboard")
                            .withString("arg_node_title", data.name)
                            .withString("arg_node_id", data.nodeId)
                            .withString("arg_workspace_id", data.workspaceId)
                            .withString("arg_dash_url", dashboardUrl)
                            .navigation(activity)
                        // Each branch navigates first and then updates the history entry of the
                        // opened node.
                        historyViewModel.updateHistory(data)
                    }
                    NodeOutputType.TASKFLOW -> {
                        ARouter.getInstance().build("/task/table")
                            .withString("arg_node_id", data.nodeId)
                            .withString("arg_workspace_id", data.workspaceId)
                            .withString("arg_view_id", "")
                            .navigation(activity)
                        historyViewModel.updateHistory(data)
                    }
                    else -> {
                        ARouter.getInstance().build("/file/tableDetail")
                            .withBoolean("arg_is_favor", data.isFavor)
                            .withString("arg_node_id", data.nodeId)
                            .withString("arg_node_title", data.name)
                            .withString("arg_workspace_id", data.workspaceId)
                            .withSerializable("arg_node_type", data.type)
                            .navigation(activity)
                        // SYNC_TABLE nodes open like other tables but leave their history entry
                        // untouched.
                        if (data.type != NodeOutputType.SYNC_TABLE) {
                            historyViewModel.updateHistory(data)
                        }
                    }
                }
            }
        })

        adapter.setItemLongClickListener(object : OnItemLongClickListener<HistoryEntity> {
            override fun onItemLongClick(
                view: View?,
                position: Int,
                data: HistoryEntity
            ): Boolean {
                // Opens the favorite dialog with the row's current favorite state; returning true
                // reports the long press as handled.
                this@LastViewFileListFragment.replaceHostFragment(
                    TAG_FAVOR_DIALOG,
                    ToggleFavorDialogFragment.newInstance(data.nodeId, data.isFavor)
                )
                return true
            }
        })
    }

    // Reloads the history of the current workspace once the first load has happened
    override fun onResume() {
        super.onResume()
        if (isLazyLoaded) {
            historyViewModel.loadHistory(getCurrentWorkspaceId())
        }
    }

    override fun onFavorToggled(id: String, isFavor: Boolean) {
        // The two paths report through different LiveData. Only setFavorResult, which is reached when
        // isFavor is false, sends the favorite tracking event.
        if (isFavor) {
            favorViewModel.cancelFavor(id)
        } else {
            favorViewModel.setFavor(id)
        }
    }

    private fun getCurrentWorkspaceId(): String {
        val workspaceId: String = WorkspaceCenter.INSTANCE.getCurWorkspaceId()
        // An empty current id falls back to the workspace last viewed locally.
        return if (TextUtils.isEmpty(workspaceId)) {
            WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace()
        } else workspaceId
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLastViewFileListBinding {
        return FragmentLastViewFileListBinding.inflate(layoutInflater, container, false)
    }

    override fun createStateLayout(binding: FragmentLastViewFileListBinding): MultiStateLayout {
        return mBinding.multiStateLayout
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorChanged(event: FavorNodeChangeEvent) {
        Logger.debug(TAG, "onFavorChanged FavorNodeChangeEvent")
        adapter.updateFavor(event.node)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceSelected(event: WorkspaceSelectEvent) {
        Logger.debug(TAG, "onWorkspaceSelected WorkspaceSelectEvent")
        // Loads the chosen workspace's history straight from the event id, without consulting
        // WorkspaceCenter.
        historyViewModel.loadHistory(event.id)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceUpdated(event: WorkspaceUpdateSuccessEvent) {
        Logger.debug(TAG, "onWorkspaceUpdated WorkspaceUpdateSuccessEvent")
        // Only raises the flag; onWorkspaceLoadChanged does the reload.
        workspaceLoaded.value = true
    }

    private fun onHistoryListChanged(histories: List<HistoryEntity>) {
        adapter.replaceItems(histories)
    }

    private fun onViewStateChanged(viewState: PageState?) {
        // Any other state, or null, leaves the screen as it is.
        when (viewState) {
            PageState.CONTENT -> showContent()
            PageState.MORE_LOADING -> showMoreLoading()
            PageState.EMPTY -> showEmpty()
            PageState.ERROR -> showError()
            else -> {}
        }
    }

    /**
     * Handles the result of setFavor. Loading shows the inline loader, and an error just returns
     * to the content with no message. Success updates the row's favorite mark and sends the
     * tracking event, but only when the result carries a node.
     */
    private fun onFavorStateChanged(resource: Resource<NodeEntity>) {
        if (resource.isLoading) {
            showMoreLoading()
        } else if (resource.isError) {
            showContent()
        } else if (resource.isSuccess) {
            showContent()
            resource.data?.let {
                adapter.updateFavor(it)
                trackFavoriteClick()
            }
        }
    }

    /**
     * Handles the result of cancelFavor the same way as onFavorStateChanged, except that success
     * sends no tracking event.
     */
    private fun onFavorNodeStateChanged(resource: Resource<NodeEntity>) {
        if (resource.isLoading) {
            showMoreLoading()
        } else if (resource.isError) {
            showContent()
        } else if (resource.isSuccess) {
            showContent()
            resource.data?.let {
                adapter.updateFavor(it)
            }
        }
    }

    private fun onWorkspaceLoadChanged(loaded: Boolean) {
        if (loaded) {
            Logger.debug(TAG, "workspaceData observe loadHistoryInit")
            // Uses the current id as is, without the local last-viewed fallback that
            // getCurrentWorkspaceId applies.
            historyViewModel.loadHistory(WorkspaceCenter.INSTANCE.getCurWorkspaceId())
        }
    }

    private fun onRetryClicked(view: View?) {
        historyViewModel.loadHistory(getCurrentWorkspaceId())
    }

    /**
     * Tags the event with history as its source; a failure while building or sending it is logged
     * and not rethrown.
     */
    private fun trackFavoriteClick() {
        try {
            val params = JSONObject()
            params.put("type", EventType.click)
            params.put("from", "history")
            TrackerCenter.INSTANCE.trackInfo(CLICK_FAVORITE_NODE, params)
        } catch (e: Exception) {
            Logger.error("LastViewFileListFragment", e)
        }
    }

    companion object {
        /**
         * The same log tag that FavorFileListFragment writes its messages under.
         */
        private const val TAG = "DataCenterHandler"
        private const val TAG_FAVOR_DIALOG = "TAG_FAVOR_DIALOG"
        private const val CLICK_FAVORITE_NODE = "click_favorite_node"
    }
}
