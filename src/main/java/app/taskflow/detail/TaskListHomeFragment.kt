package app.taskflow.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.task.binding.FragmentTaskListHomeBinding
import app.util.Logger
import app.util.replaceHostFragment
import account.UserCenter
import app.badge.BadgeManager
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.provider.event.BadgeChangeEvent
import com.norlavik.android.app.provider.event.UserInfoUpdateEvent
import com.norlavik.android.app.provider.event.WorkspaceReadyEvent
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.android.app.task.R
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dialog.TaskFilterDialog
import ui.base.BaseBindingFragment
import androidx.core.content.ContextCompat

/**
 * Hosts a single TaskCenterFragment in task_main_fragment_container and swaps in a new one
 * whenever the workspace id changes.
 */
class TaskListHomeFragment : BaseBindingFragment<FragmentTaskListHomeBinding>(),
    TaskFilterDialog.Listener {
    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun isGreyBackground(): Boolean {
        return true
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    private val binding get() = mBinding

    private var workspaceId: String = ""

    private var isMenuVisible = false

    override fun onResume() {
        super.onResume()
        // Only a visible page counts as a visit. onHiddenChanged covers the case where the
        // fragment is shown again without being resumed.
        if (!isHidden) {
            TrackerCenter.INSTANCE.trackInfoV2("任务中心访问 Task Center Visit")
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        Logger.d("BaseFragment", "initViews setAvatar")
        setAvatarIfNeed()
    }

    override fun setupViews() {
        super.setupViews()
        binding.titleBar.setOnNavigationClick {
            activity?.let {
                ARouter.getInstance().build("/home/mine").navigation(it)
            }
        }

        binding.titleBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grey5))
        binding.titleBar.setOnMenuClick {
            val dialog = TaskFilterDialog.newInstance(isMenuVisible)
            replaceHostFragment(TAG_FILTER_DIALOG, dialog)
        }
    }

    override fun setMenuVisible(isVisible: Boolean) {
        this.isMenuVisible = isVisible
        val fragmentList = childFragmentManager.fragments
        for (item in fragmentList) {
            if (item is TaskCenterFragment) {
                // Hidden children keep their current reload setting; only the visible list takes
                // the new menu state.
                if (item.isHidden) continue
                item.setForceReload(isVisible)
            }
        }
    }

    public override fun tryLazyLoad() {
        super.tryLazyLoad()
        val fragmentList = childFragmentManager.fragments
        for (item in fragmentList) {
            if (item is TaskCenterFragment) {
                if (item.isHidden) continue
                Logger.d(TAG, "isHidden = $isHidden notifyLoading")
                item.tryLazyLoad()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTaskListHomeBinding {
        return FragmentTaskListHomeBinding.inflate(inflater, container, false)
    }

    fun setWorkspaceId(workspaceId: String) {
        // A repeated WorkspaceReadyEvent for the same id returns here, so the current list is not
        // torn down and rebuilt.
        if (this.workspaceId == workspaceId) return
        this.workspaceId = workspaceId
        replaceTaskListFragment()
    }

    fun replaceTaskListFragment() {
        val currentFragment =
            childFragmentManager.findFragmentById(R.id.task_main_fragment_container)
        val taskListFragment = TaskCenterFragment()
        childFragmentManager.beginTransaction().apply {
            currentFragment?.let {
                remove(it)
            }
            add(R.id.task_main_fragment_container, taskListFragment)
            // Runs after the transaction commits, so the new child is attached before tryLazyLoad.
            // While this host is hidden the load is left for tryLazyLoad.
            runOnCommit {
                refreshTaskListFragment(taskListFragment)
            }
        }.commit()
        // The new list starts without a forced reload, so the filter dialog opens with the menu
        // off again.
        isMenuVisible = false
    }

    private fun refreshTaskListFragment(taskListFragment: TaskCenterFragment) {
        Logger.d(
            TAG,
            "isHidden = $isHidden"
        )
        if (!isHidden) {
            taskListFragment.tryLazyLoad()
        }
    }

    private fun setAvatarIfNeed() {
        binding.titleBar.setAvatar(
            UserCenter.instance.getSmallImage(),
            UserCenter.instance.displayName,
            UserCenter.instance.color
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workspaceId = WorkspaceCenter.INSTANCE.getAccurateWorkspaceId()
        // After state restore the child manager brings back the old child. It is removed here so
        // the container never holds two lists, including when the id below is empty.
        if (savedInstanceState != null) {
            childFragmentManager.findFragmentById(R.id.task_main_fragment_container)?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        }
        // With no workspace yet the container stays empty until onWorkspaceReady supplies an id.
        if (TextUtils.isEmpty(workspaceId)) return
        replaceTaskListFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeEvent(event: BadgeChangeEvent) {
        val currentWorkspaceId = WorkspaceCenter.INSTANCE.getAccurateWorkspaceId()
        if (TextUtils.isEmpty(currentWorkspaceId)) return
        // Show the dot when any other workspace has unread items
        var isShow = false
        // The dot flags unread items in other workspaces only. With current "a", {a=3, b=0} hides
        // it and {a=0, b=1} shows it; an empty map hides it.
        for ((key, value) in event.countMap) {
            if (key != currentWorkspaceId && value > 0) {
                isShow = true
                break
            }
        }
        binding.titleBar.setDotVisible(isShow)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserChanged(event: UserInfoUpdateEvent) {
        Logger.d("BaseFragment", "onUserChanged UserInfoUpdateEvent")
        setAvatarIfNeed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceReady(event: WorkspaceReadyEvent) {
        var isShow = false
        // This compares against the id that just became ready, because WorkspaceCenter may still
        // hold the previous one.
        for ((key, value) in BadgeManager.getInstance().counts) {
            if (key != event.id && value > 0) {
                isShow = true
                break
            }
        }
        binding.titleBar.setDotVisible(isShow)
        setWorkspaceId(event.id)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            TrackerCenter.INSTANCE.trackInfoV2("任务中心访问 Task Center Visit")
        }
    }

    companion object {
        private const val TAG = "TaskListHomeFragment"
        private const val TAG_FILTER_DIALOG = "tag_task_filter_dialog"
    }
}
