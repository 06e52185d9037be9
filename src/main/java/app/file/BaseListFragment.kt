/*
 * A base fragment that shows nodes from a FileListViewModel in a NodeTreeAdapter and toggles
 * favorites through a NodeViewModel. First, onCreate finds the callback ancestor and the message
 * listener, and setupViews finds the loading image. Then onLazyLoad binds the adapter's click
 * handlers, and onLazyLoadFinished wires LiveData observers that turn node lists, refresh flags,
 * favor results, page states and error codes into adapter updates and state-layout calls. EventBus
 * handlers run on the main thread: they refresh favored nodes, carry out a pending CommonNavigator
 * route once its workspace is cached or updated, or drop that route on failure. Subclasses supply
 * refreshData and must assign adapter before any of this runs.
 */
package app.file

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import ui.base.BaseStateFragment
import ui.base.IMessageListener
import com.norlavik.android.app.base.widget.PageState
import app.callback.FragmentCallback
import com.norlavik.android.app.file.R
import app.file.table.NodeTreeAdapter
import app.filelist.FileListViewModel
import app.navigation.Resource
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.FavorNodeChangeEvent
import com.norlavik.android.app.provider.event.WorkspaceCacheReadyEvent
import com.norlavik.android.app.provider.event.WorkspaceUpdateFailureEvent
import com.norlavik.android.app.provider.event.WorkspaceUpdateSuccessEvent
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.util.Logger
import app.util.hide
import app.util.show
import app.util.showReloginDialogIfActivity
import app.viewmodel.NodeViewModel
import file.FileListHelper
import navigation.CommonNavigator
import sharing.ToggleFavorDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseListFragment<T : ViewBinding> : BaseStateFragment<T>(),
    ToggleFavorDialogFragment.FavorListener {
    /**
     * Nothing here assigns it, so a subclass must set it before onLazyLoad, the observers or
     * onFavorChanged use it; otherwise the access throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: NodeTreeAdapter
    val binding: T get() = mBinding
    /**
     * viewModels() scopes each model to this fragment instance, so it survives configuration
     * changes.
     */
    val dataViewModel: FileListViewModel by viewModels()
    val favorViewModel: NodeViewModel by viewModels()
    /**
     * Only onWorkspaceUpdated writes this, setting it to true; this class never reads it.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds the nearest ancestor fragment that implements FragmentCallback, found in onCreate, or
     * null when there is none.
     */
    var parentListener: FragmentCallback? = null
        private set
    /**
     * Holds a string resource id from a failed workspace update; the initial 0 means no error, and
     * onErrorCodeChanged ignores it.
     */
    private val errorState = MutableLiveData(0)
    private var messageListener: IMessageListener? = null
    /**
     * Stays null if stateLayout or the view is absent; the safe calls below then skip show and
     * hide.
     */
    private var loadingImage: ImageView? = null

    private fun onDataListChanged(nodes: List<NodeEntity>) {
        adapter.replaceItems(nodes)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            loadingImage?.show()
        } else {
            loadingImage?.hide()
        }
    }

    /**
     * Handles setFavor results. On success with data, it updates that node, reports the first page
     * and asks the subclass to refresh; an error only returns to content.
     */
    private fun onMainResourceChanged(resource: Resource<NodeEntity>) {
        if (resource.isLoading) {
            if (isLoadingEnabled()) {
                showMoreLoading()
                loadingImage?.show()
            }
        } else if (resource.isError) {
            showContent()
        } else if (resource.isSuccess) {
            showContent()
            resource.data?.let {
                adapter.updateNode(it)
                onPageLoaded(true)
                refreshData()
            }
        }
    }

    /**
     * Handles cancelFavor results the same way as onMainResourceChanged, but passes false to
     * onPageLoaded and does not call refreshData.
     */
    private fun onSubResourceChanged(resource: Resource<NodeEntity>) {
        if (resource.isLoading) {
            if (isLoadingEnabled()) {
                showMoreLoading()
                loadingImage?.show()
            }
        } else if (resource.isError) {
            showContent()
        } else if (resource.isSuccess) {
            showContent()
            resource.data?.let {
                adapter.updateNode(it)
                onPageLoaded(false)
            }
        }
    }

    /**
     * A null state, or any state not listed, leaves the view unchanged.
     */
    private fun onViewStateChanged(pageState: PageState?) {
        when (pageState) {
            PageState.CONTENT -> showContentState()
            PageState.MORE_LOADING -> showMoreLoading()
            PageState.EMPTY -> showEmptyState()
            PageState.ERROR -> showErrorState()
            else -> {}
        }
    }

    /**
     * An unauthorized error asks the user to sign in again instead of showing a generic error; the
     * initial value 0 does nothing.
     */
    private fun onErrorCodeChanged(errorCode: Int?) {
        if (errorCode == R.string.error_unauthorized) {
            showReloginDialogIfActivity()
        } else if (errorCode != 0) {
            showError(errorCode!!)
        }
    }

    /**
     * The default ignores the code; overrides can show a message for a specific code.
     */
    open fun showError(errorCode: Int){
        showError()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // parentListener must already be set here, which onCreate does before lazy loading.
        FileListHelper.bindClickListener(adapter, dataViewModel, activity, parentListener)
        FileListHelper.bindLongClickListener(adapter, this)
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // The fragment is the lifecycle owner, so once it is started each observer gets the
        // current value at once; for example, errorState delivers 0, which is ignored.
        dataViewModel.nodes.observe(this, Observer { onDataListChanged(it) })
        dataViewModel.refreshing.observe(this, Observer { onLoadingChanged(it) })
        favorViewModel.setFavorResult.observe(this, Observer { onMainResourceChanged(it) })
        favorViewModel.cancelFavorResult.observe(this, Observer { onSubResourceChanged(it) })
        dataViewModel.viewState.observe(this, Observer { onViewStateChanged(it) })
        errorState.observe(this, Observer { onErrorCodeChanged(it) })
    }

    /**
     * Widens the visibility to public so code outside the subclasses can trigger lazy loading.
     */
    public override fun tryLazyLoad() = super.tryLazyLoad()

    open fun isLoadingEnabled() = true

    /**
     * A hook called after a favor result updates a node; it is empty by default.
     */
    open fun onPageLoaded(isFirstPage: Boolean) {

    }

    abstract fun refreshData()

    override fun setupViews() {
        super.setupViews()
        loadingImage = stateLayout?.findViewById(R.id.loading_progress_image)
    }

    /**
     * isFavor is the current state, so true cancels the favor and false sets it; the outcome comes
     * back through the favor observers.
     */
    override fun onFavorToggled(id: String, isFavor: Boolean) {
        if (isFavor) {
            favorViewModel.cancelFavor(id)
        } else {
            favorViewModel.setFavor(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use the nearest ancestor fragment that handles callbacks
        var parent = parentFragment
        while (parent != null) {
            if (parent is FragmentCallback) {
                parentListener = parent
                break
            } else {
                parent = parent.parentFragment
            }
        }
        (activity as? IMessageListener)?.let {
            messageListener = it
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorChanged(event: FavorNodeChangeEvent) {
        Logger.log("DataCenterHandler", "onFavorChanged FavorNodeChangeEvent")
        // Every posted favor change updates the matching row, whichever screen made the change.
        adapter.updateNode(event.node)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceCacheReady(event: WorkspaceCacheReadyEvent) {
        Logger.log("DataCenterHandler", "onWorkspaceCacheReady")
        // A pending route runs only for its own workspace, with the activity passed under
        // "option_activity"; it is then cleared so it runs only once.
        CommonNavigator.getPendingRouterInfo()?.let {
            if (event.workspaceId == it.workspaceId) {
                val context = HashMap<String, Any?>()
                context["option_activity"] = activity
                // The cast is unchecked because the map was built with nullable values, and
                // activity may be null.
                @Suppress("UNCHECKED_CAST")
                CommonNavigator.routeUri(Uri.parse(it.link), context as Map<String, Any>, null)
                CommonNavigator.setPendingRouterInfo(null)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceUpdated(event: WorkspaceUpdateSuccessEvent) {
        Logger.log("DataCenterHandler", "onWorkspaceUpdated WorkspaceUpdateSuccessEvent")
        // Still marks loading even when no route is pending.
        loadingState.value = true
        CommonNavigator.getPendingRouterInfo()?.let {
            if (event.workspaceId == it.workspaceId) {
                val context = HashMap<String, Any?>()
                context["option_activity"] = activity
                @Suppress("UNCHECKED_CAST")
                CommonNavigator.routeUri(Uri.parse(it.link), context as Map<String, Any>, null)
                CommonNavigator.setPendingRouterInfo(null)
            }
            // The pending route points to a workspace that no longer exists
            if (WorkspaceCenter.INSTANCE.workspaceMap[it.workspaceId] == null) {
                CommonNavigator.setPendingRouterInfo(null)
                messageListener?.onMessage(
                    R.drawable.ic_tip_error, R.string.unfound_workspace_error
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceUpdatedFailure(event: WorkspaceUpdateFailureEvent) {
        Logger.log("DataCenterHandler", "onWorkspaceUpdatedFailure WorkspaceUpdateFailureEvent")
        // Storing the error in LiveData passes it to onErrorCodeChanged while the fragment is
        // started.
        errorState.value = event.error
        CommonNavigator.getPendingRouterInfo()?.let {
            if (event.workspaceId == it.workspaceId) {
                // A failed update drops only a route that targets the failed workspace.
                CommonNavigator.setPendingRouterInfo(null)
            }
        }
    }

    /**
     * The state hooks default to the base class helpers, and subclasses can override them one at a
     * time.
     */
    open fun showEmptyState(){
        showEmpty()
    }

    open fun showErrorState(){
        showError()
    }

    open fun showContentState(){
        showContent()
    }

    override fun isEventBusEnabled() = true
}
