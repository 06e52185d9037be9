/*
 * Keeps one child list per category in notification_container. setWorkspaceId creates all of them
 * together, and a tab switch shows one list and hides the rest. The selected index is stored in
 * the activity-scoped NotificationPagerViewModel, so it outlives a rebuild of the lists.
 * setupViews adds the tabs and their listener before it calls setWorkspaceId, because that call
 * selects a tab. EventBus events on the main thread rebuild the lists for a new workspace or
 * refresh the avatar.
 */
package notification

import account.UserCenter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.callback.FragmentCallback
import app.util.replaceHostFragment
import com.google.android.material.tabs.TabLayout
import com.norlavik.android.app.graphql.type.NotificationCategory
import com.norlavik.android.app.notification.R
import com.norlavik.android.app.notification.binding.FragmentNotificationHomeBinding
import com.norlavik.android.app.notification.ui.dialog.MarkAllReadDialogFragment
import com.norlavik.android.app.provider.event.UserInfoUpdateEvent
import com.norlavik.android.app.provider.event.WorkspaceReadyEvent
import com.norlavik.android.app.provider.fragment.ShowTipListener
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.base.BaseBindingFragment

/**
 * The notification tab of MainActivity: one NotificationListFragment per category of the current
 * workspace, switched by tabs (shown/hidden, so each list keeps its items). The title bar's avatar
 * opens the user page; its menu asks to mark every notice of the workspace read
 * (MarkAllReadDialogFragment -> NotificationPagerViewModel).
 */
class NotificationHomeFragment : BaseBindingFragment<FragmentNotificationHomeBinding>(),
    MarkAllReadDialogFragment.MarkAllReadListener, ShowTipListener, FragmentCallback {

    /**
     * Scoped to the activity, so currentIndex outlives this fragment's views.
     */
    private val pagerViewModel by activityViewModels<NotificationPagerViewModel>()

    private val binding get() = mBinding

    /**
     * Empty until the first non-empty id arrives; setWorkspaceId compares against it so it can
     * skip a rebuild for the same workspace.
     */
    private var workspaceId: String = ""

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNotificationHomeBinding {
        return FragmentNotificationHomeBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        super.setupViews()
        for (category in CATEGORIES) {
            // Each tab is added unselected, so nothing is selected until setWorkspaceId picks a
            // tab.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titleOf(category)), false)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The index is stored before showing, so currentList and any later rebuild use the
                // same tab.
                pagerViewModel.currentIndex = tab.position
                showCategory(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.titleBar.setOnMenuClick {
            replaceHostFragment(TAG_MARK_ALL_DIALOG, MarkAllReadDialogFragment.newInstance())
        }
        binding.titleBar.setOnNavigationClick {
            activity?.let { ARouter.getInstance().build("/home/mine").navigation(it) }
        }
        setAvatar()
        // Runs last because it selects a tab, which needs the tabs and the listener above.
        setWorkspaceId(WorkspaceCenter.INSTANCE.getAccurateWorkspaceId())
    }

    /** A new workspace id replaces every list with fresh ones for that workspace. */
    fun setWorkspaceId(workspaceId: String) {
        // An empty id or the current id keeps the existing lists, so a WorkspaceReadyEvent that
        // repeats the current id does nothing.
        if (TextUtils.isEmpty(workspaceId) || this.workspaceId == workspaceId) return
        this.workspaceId = workspaceId
        val transaction = childFragmentManager.beginTransaction()
        for (category in CATEGORIES) {
            // The previous workspace's lists are removed in the same transaction that adds the new
            // ones.
            childFragmentManager.findFragmentByTag(tagOf(category))?.let { transaction.remove(it) }
        }
        // Clamped to 0..4, the indices of the five categories, so a stored index can never point
        // past the list.
        val selected = pagerViewModel.currentIndex.coerceIn(0, CATEGORIES.size - 1)
        CATEGORIES.forEachIndexed { index, category ->
            val fragment = NotificationListFragment.newInstance(category, workspaceId)
            transaction.add(R.id.notification_container, fragment, tagOf(category))
            // Only the selected list stays visible; the other lists are added hidden.
            if (index != selected) transaction.hide(fragment)
        }
        // commitNow makes the new lists findable by tag before the tab is selected and before
        // tryLazyLoad looks them up.
        transaction.commitNow()
        // Selecting a tab for the first time fires onTabSelected. Selecting a tab that is already
        // selected reaches only onTabReselected, which does nothing, so the hide calls above must
        // already leave the right list visible.
        binding.tabLayout.getTabAt(selected)?.select()
        // Loading is started only while this fragment itself is visible.
        if (!isHidden) tryLazyLoad()
    }

    private fun showCategory(index: Int) {
        val transaction = childFragmentManager.beginTransaction()
        CATEGORIES.forEachIndexed { i, category ->
            childFragmentManager.findFragmentByTag(tagOf(category))?.let {
                // A category whose list is not found by its tag is skipped.
                if (i == index) transaction.show(it) else transaction.hide(it)
            }
        }
        transaction.commitNow()
        // Gives the list that was just shown a chance to load.
        tryLazyLoad()
    }

    /** The category list on screen. */
    fun currentList(): NotificationListFragment? {
        // Same clamp as in setWorkspaceId, so a bad index still maps to one of the five
        // categories.
        val index = pagerViewModel.currentIndex.coerceIn(0, CATEGORIES.size - 1)
        return childFragmentManager.findFragmentByTag(tagOf(CATEGORIES[index])) as? NotificationListFragment
    }

    public override fun tryLazyLoad() {
        super.tryLazyLoad()
        // The list is asked to load only while it is attached, visible and has a view.
        currentList()?.let { if (it.isAdded && !it.isHidden && it.view != null) it.tryLazyLoad() }
    }

    override fun onMarkAllRead() {
        // Nothing is marked before a workspace id is known.
        if (TextUtils.isEmpty(workspaceId)) return
        pagerViewModel.markCategoryRead(NotificationCategory.ALL, workspaceId)
    }

    override fun showTip(iconRes: Int, text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    override fun isEnabled(): Boolean {
        return isAdded && !isHidden
    }

    override fun attachFragment(fragment: Fragment) {
        // A page opened from a list is stacked over the lists in the same container, and back pops
        // it.
        childFragmentManager.beginTransaction()
            .add(R.id.notification_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun setAvatar() {
        binding.titleBar.setAvatar(UserCenter.instance.getSmallImage(), UserCenter.instance.displayName,
            UserCenter.instance.color)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserChanged(event: UserInfoUpdateEvent) {
        setAvatar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceReady(event: WorkspaceReadyEvent) {
        setWorkspaceId(event.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lists restored by the child manager are dropped; setupViews adds fresh ones.
        if (savedInstanceState != null) {
            val transaction = childFragmentManager.beginTransaction()
            for (category in CATEGORIES) {
                childFragmentManager.findFragmentByTag(tagOf(category))?.let { transaction.remove(it) }
            }
            transaction.commit()
        }
    }

    companion object {
        private const val TAG_MARK_ALL_DIALOG = "tag_mark_all_read_dialog"

        /**
         * This order is the tab order and the index space of currentIndex; the tags and titles are
         * derived from each entry.
         */
        val CATEGORIES = listOf(
            NotificationCategory.ALL, NotificationCategory.UNREAD, NotificationCategory.AT_ME,
            NotificationCategory.TASK, NotificationCategory.FOLLOW
        )

        /**
         * For example, UNREAD gives the tag notification_list_UNREAD.
         */
        private fun tagOf(category: NotificationCategory) = "notification_list_${category.name}"

        /**
         * ALL, and any category not named below, gets the all title.
         */
        private fun titleOf(category: NotificationCategory) = when (category) {
            NotificationCategory.UNREAD -> R.string.notification_unread_title
            NotificationCategory.AT_ME -> R.string.notification_atme_title
            NotificationCategory.TASK -> R.string.notification_task_title
            NotificationCategory.FOLLOW -> R.string.notification_follow_title
            else -> R.string.notification_all_title
        }
    }
}
