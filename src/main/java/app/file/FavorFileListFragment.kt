/*
 * Shows the workspace's favorite nodes in a pull-to-refresh list, backed by FavorTreeAdapter and
 * the shared dataViewModel. Loading starts in onLazyLoad. onLazyLoadFinished then observes
 * loadingState and the local favorLoaded flag, and either one turning true calls loadFavorites
 * again. A FavorListChangeEvent sets that flag, and pull-to-refresh refreshes the workspace.
 * showError chooses between a full error page and a message to the parent, depending on whether
 * the list already has rows.
 */
package app.file

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.callback.LoadCallback
import app.file.binding.FragmentFavorFileListBinding
import app.file.table.FavorTreeAdapter
import util.Logger
import util.disable
import util.enable
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.event.FavorListChangeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import androidx.core.content.ContextCompat

class FavorFileListFragment : BaseListFragment<FragmentFavorFileListBinding>() {

    /**
     * Starts false, so the observer's first delivery loads nothing. Every later true assignment
     * notifies the observer again, so each FavorListChangeEvent reloads the favorites.
     */
    private val favorLoaded = MutableLiveData<Boolean>(false)

    override fun isLazyLoadEnabled() = false

    override fun isGreyBackground() = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFavorFileListBinding {
        return FragmentFavorFileListBinding.inflate(inflater, container, false)
    }

    override fun createStateLayout(binding: FragmentFavorFileListBinding): MultiStateLayout {
        return mBinding.multiStateLayout
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        dataViewModel.loadFavorites()
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        loadingState.observe(this) { onWorkspaceLoadChangedFavor(it) }
        favorLoaded.observe(this) { onFavorListLoadChanged(it) }
    }

    override fun setupViews() {
        super.setupViews()
        errorLayout?.setOnRetryListener { onRetryClicked(it) }
        errorLayout?.setRetryVisible(false)
        adapter = FavorTreeAdapter(requireContext(), dataViewModel)
        mBinding.recyclerView.adapter = adapter
        mBinding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(),
                R.color.common_blue)
        )
        // Pull-to-refresh refreshes the workspace rather than the favorites; the favorites reload
        // when loadingState turns true.
        mBinding.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    override fun showContent() {
        super.showContent()
        // Undoes the disable that showError applies when the list is empty, and stops the spinner.
        enable(mBinding.swipeRefreshLayout)
        mBinding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showEmpty() {
        super.showEmpty()
        enable(mBinding.swipeRefreshLayout)
        mBinding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showError() {
        // When the list is empty, the full error page replaces it and pull-to-refresh is disabled.
        // When rows are already shown, they stay, the parent gets the network error message if it
        // implements LoadCallback, and refreshing stays enabled.
        if (adapter.isEmpty) {
            super.showError()
            disable(mBinding.swipeRefreshLayout)
        } else {
            if (parentFragment is LoadCallback<*>) {
                (parentFragment as LoadCallback<*>).onFailure(
                    R.string.loading_network_error)
            }
            enable(mBinding.swipeRefreshLayout)
        }
        // In both branches the spinner stops and the retry button stays hidden.
        errorLayout?.setRetryVisible(false)
        mBinding.swipeRefreshLayout.isRefreshing = false
    }

    private fun onWorkspaceLoadChangedFavor(loaded: Boolean) {
        if (loaded) {
            Logger.debug("DataCenterHandler", "workspaceData observer loadFavorInit")
            dataViewModel.loadFavorites()
        }
    }

    private fun onFavorListLoadChanged(loaded: Boolean) {
        if (loaded) {
            Logger.debug("DataCenterHandler", "favorList observer loadFavorInit")
            dataViewModel.loadFavorites()
        }
    }

    private fun onRetryClicked(view: View?) {
        dataViewModel.loadFavorites()
    }

    private fun onRefreshRequested() {
        dataViewModel.refreshWorkspace()
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavorListChange(event: FavorListChangeEvent) {
        Logger.debug("DataCenterHandler", "onFavorListChange FavorListChangeEvent")
        // Only raises the flag; the observer registered in onLazyLoadFinished does the reload.
        favorLoaded.value = true
    }

    /**
     * Sends only a tracking event with favorite as its source; a failure while building or sending
     * it is logged and swallowed.
     */
    override fun refreshData() {
        try {
            val params = JSONObject()
            params.put("type", EventType.click)
            params.put("from", "favorite")
            TrackerCenter.INSTANCE.trackInfo("click_favorite_node", params)
        } catch (e: Exception) {
            Logger.error("AllFileListFragment", e)
        }
    }
}
