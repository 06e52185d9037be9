/*
 * Hosts three file-list tabs (last viewed, favorites, all) as child fragments stacked in one
 * container and shows one at a time. It also reacts on the main thread to user, badge and
 * workspace events by updating the title bar, its dot, the loading view and the empty-workspace
 * layout. onCreate finds the nearest ancestor implementing FragmentCallback and adds the three
 * children. Lazy loading asks the view model for the last tab index, and the observer then builds
 * the tabs. Switching tabs hides every child, shows the chosen one, saves the index and sends a
 * tracking event.
 */
package app.file

import account.UserCenter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.badge.BadgeManager
import app.binding.TabItemBinding
import app.callback.FragmentCallback
import app.callback.LoadCallback
import app.file.binding.FragmentFileListContainerBinding
import app.filelist.FileListViewModel
import app.filelist.LastViewIndexViewModel
import app.ui.LoginTipHelper
import app.util.Logger
import util.hide
import util.show
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.base.widget.TabIndicator
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.event.BadgeChangeEvent
import com.norlavik.android.app.provider.event.ShowLoadingEvent
import com.norlavik.android.app.provider.event.UserInfoUpdateEvent
import com.norlavik.android.app.provider.event.WorkspaceListEvent
import com.norlavik.android.app.provider.event.WorkspaceNameEvent
import com.norlavik.android.app.provider.event.WorkspaceReadyEvent
import com.norlavik.android.app.provider.event.WorkspaceSelectEvent
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import java.util.Stack
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter
import ui.base.BaseBindingFragment

class FileListContainerFragment : BaseBindingFragment<FragmentFileListContainerBinding>(),
    LoadCallback<Any> {
    /**
     * Holds the last tab index: loadLastIndex fills currentIndex, and selectTab writes it back
     * through saveCurrentIndex.
     */
    private val fileViewModel: LastViewIndexViewModel by viewModels()
    /**
     * Used only when the last-viewed tab opens first, to load the last viewed workspace.
     */
    private val containerViewModel: FileListViewModel by viewModels()
    /**
     * Nearest ancestor fragment implementing FragmentCallback, or null when there is none; the
     * search button depends on it.
     */
    private var parentCallback: FragmentCallback? = null
    /**
     * Used as an indexed list rather than a stack. Push order fixes index 0 as last viewed, 1 as
     * favorites and 2 as all, matching the tab titles and the tracking targets in selectTab.
     */
    private val fragments = Stack<BaseBindingFragment<*>>()
    private val binding get() = mBinding

    override fun onFailure(wrapperCode: Int) {
        // A zero code shows no message and only hides the loading view.
        if (wrapperCode != 0)
            LoginTipHelper.showMessageWithIcon(
                binding.messageLayout, R.drawable.ic_tip_error, wrapperCode
            )
        hide(binding.loadingView.loadingViewRoot)
    }

    override fun onSuccess(success: Any?) {
        hide(binding.loadingView.loadingViewRoot)
    }

    override fun onLoading(isLoading: Boolean) {
        // Shows the loading view whatever the flag's value. Only onSuccess, onFailure and an empty
        // workspace list hide it.
        show(binding.loadingView.loadingViewRoot)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        fileViewModel.loadLastIndex()
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // Every new currentIndex value rebuilds the tab titles and selects a tab again.
        fileViewModel.currentIndex.observe(this@FileListContainerFragment) { setupTabs(it) }
    }

    fun isFullScreen(): Boolean {
        return false
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserChanged(event: UserInfoUpdateEvent) {
        Logger.log("DataCenterHandler", "onUserChanged UserInfoUpdateEvent")
        binding.titleBar.setAvatar(UserCenter.getInstance().smallImage, UserCenter.getInstance().displayName,
            UserCenter.getInstance().color)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeEvent(event: BadgeChangeEvent) {
        val currentWorkspaceId = WorkspaceCenter.INSTANCE.accurateWorkspaceId
        // With no current workspace id the handler returns early, so the dot keeps its previous
        // state.
        if (TextUtils.isEmpty(currentWorkspaceId)) return
        var show = false

        // The dot shows only when some workspace other than the current one has a positive count.
        // With current "a", the map {a:3, b:0} hides it and {a:0, b:2} shows it.
        for ((key, value) in event.countMap) {
            if (key != currentWorkspaceId && value > 0) {
                show = true
                break
            }
        }
        binding.titleBar.setDotVisible(show)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceGot(event: WorkspaceListEvent) {
        // With no workspaces the list UI is replaced by the empty layout and the workspace screen
        // opens for a result. The other branch restores the list but leaves the loading view as it
        // was.
        if (WorkspaceCenter.INSTANCE.workspaceMap.isEmpty()) {
            hide(binding.loadingView.loadingViewRoot)
            hide(binding.fileTabs)
            hide(binding.fileMainFragmentContainer)
            show(binding.emptyWorkspaceLayout)
            binding.titleBar.setTitle("")
            activity?.let {
                ARouter.getInstance().build("/home/workspace")
                    .navigation(it, REQUEST_CODE_WORKSPACE)
            }
        } else {
            show(binding.fileTabs)
            show(binding.fileMainFragmentContainer)
            hide(binding.emptyWorkspaceLayout)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceName(event: WorkspaceNameEvent) {
        binding.titleBar.setTitle(event.workspaceName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLoading(event: ShowLoadingEvent) {
        binding.titleBar.setTitle("")
        show(binding.loadingView.loadingViewRoot)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceReady(event: WorkspaceReadyEvent) {
        var show = false
        // Applies the same rule as onBadgeEvent, but against the ready workspace's id and
        // BadgeManager's stored counts, with no empty-id check.
        for ((key, value) in BadgeManager.getLazyInstance().counts) {
            if (key != event.id && value > 0) {
                show = true
                break
            }
        }

        binding.titleBar.setDotVisible(show)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceSelected(event: WorkspaceSelectEvent) {
        binding.titleBar.setTitle(event.name)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFileListContainerBinding {
        return FragmentFileListContainerBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Walks up the ancestor chain and stops at the first match.
        var parent: Fragment? = parentFragment
        while (parent != null) {
            if (parent is FragmentCallback) {
                parentCallback = parent
                break
            }
            parent = parent.parentFragment
        }
        // Clearing first means the children are rebuilt from new instances on each creation.
        fragments.clear()
        fragments.push(LastViewFileListFragment())
        fragments.push(FavorFileListFragment())
        fragments.push(AllFileListFragment())
        // On recreation the manager restores the old children, which are removed here so the fresh
        // instances below don't stack on them in the same container.
        if (savedInstanceState != null) {
            val transaction = childFragmentManager.beginTransaction()
            for (fragment in childFragmentManager.fragments)
                if (fragment.id == R.id.file_main_fragment_container)
                    transaction.remove(fragment)
            transaction.commit()
        }
        // All three children are added to one container at once. selectTab later leaves exactly
        // one of them visible.
        childFragmentManager.beginTransaction()
            .add(R.id.file_main_fragment_container, fragments[0])
            .add(R.id.file_main_fragment_container, fragments[1])
            .add(R.id.file_main_fragment_container, fragments[2])
            .commit()
    }

    override fun setupViews() {
        super.setupViews()
        binding.titleBar.setOnNavigationClick {
            if (activity != null) {
                ARouter.getInstance().build("/home/mine").navigation(activity)
            }
        }

        // The loading view starts visible until a load callback or an empty workspace list hides
        // it.
        show(binding.loadingView.loadingViewRoot)

        binding.titleBar.setOnMenuClick {
            // When no ancestor implements FragmentCallback, the click opens nothing but is still
            // tracked.
            parentCallback?.attachFragment(SearchFragment.newInstance())
            // A failure while building or sending the tracking event is only logged, so the click
            // itself still completes.
            try {
                val data = JSONObject()
                data.put("type", EventType.page_show)
                TrackerCenter.INSTANCE.trackInfo("view_search", data)
            } catch (e: Exception) {
                Logger.error("FileListContainerFragment", e)
            }
        }
        binding.createWorkspaceButton.setOnClickListener {
            val activity = activity
            activity?.let {
                ARouter.getInstance().build("/home/workspace")
                    .navigation(it, REQUEST_CODE_WORKSPACE)
            }
        }
    }

    private fun setupTabs(last: Int) {
        val titles: MutableList<String> = ArrayList()
        titles.add(getString(R.string.tab_last_view))
        titles.add(getString(R.string.tab_favorite))
        titles.add(getString(R.string.tab_all))
        // Any positive stored value selects tab 0 and anything else selects tab 2. A stored 1
        // opens last viewed, and a stored 0 opens all.
        val select: Int = if (last > 0) 0 else 2
        binding.fileTabs.setTitles(titles, select)
        selectTab(select)

        // This listener routes user tab clicks through selectTab, so every switch is saved and
        // tracked.
        binding.fileTabs.addTabListener(object : TabIndicator.TabListener {
            override fun onTabSelected(index: Int, binding: TabItemBinding, text: String) {
                selectTab(index)
            }

            override fun onTabUnselected(index: Int, binding: TabItemBinding, text: String) {}
            override fun onTabReselected(index: Int, binding: TabItemBinding, text: String) {}
        })
        // The last viewed workspace loads only when the last-viewed tab is chosen here.
        if (select == 0) {
            containerViewModel.loadLastViewedWorkspace()
        }
    }

    private fun selectTab(index: Int) {
        // An out-of-range index changes nothing and is neither saved nor tracked.
        if (index < 0 || index >= fragments.size)
            return
        val transaction = childFragmentManager.beginTransaction()
        // All three children are hidden before the chosen one is shown, so only one is visible in
        // the shared container.
        for (fragment in fragments) {
            transaction.hide(fragment)
        }
        transaction.show(fragments[index])
            .commit()
        transaction.runOnCommit {
            // tryLazyLoad is protected in BaseBindingFragment; both tab types make it public.
            fragments[index].let { if (it is BaseListFragment<*>) it.tryLazyLoad() else (it as LastViewFileListFragment).tryLazyLoad() }
        }

        // The index is saved on the automatic selection from setupTabs as well as on user clicks.
        fileViewModel.saveCurrentIndex(index)
        // Maps the tab index to the label sent as the tracking target.
        val target = when (index) {
            0 -> { "history" }
            1 -> { "favorite" }
            2 -> { "all" }
            else -> {return}
        }
        try {
            val data = JSONObject()
            data.put("type", EventType.click)
            data.put("target", target)
            TrackerCenter.INSTANCE.trackInfo("click_file_segment_button", data)
        } catch (e: Exception) {
            Logger.error("FileListContainerFragment", e)
        }
    }

    companion object {
        /**
         * Request code used by both paths that open the workspace screen.
         */
        const val REQUEST_CODE_WORKSPACE = 100000

        @JvmStatic
        fun create(): FileListContainerFragment {
            return FileListContainerFragment()
        }
    }
}
