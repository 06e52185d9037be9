/*
 * Main screen that keeps three tab fragments (file, task, notification) in one container and
 * switches between them by hiding all of them and showing one. The selected tab index lives in
 * CurrentIndexViewModel. Bottom-navigation clicks, intent extras and EventBus events all go
 * through selectTabByName and showTab. Other subscribers keep the notification badge in line with
 * the current workspace and bind or unbind the push account when the workspace changes. onCreate
 * must fill fragmentStack before its first showTab, because showTab ignores any index outside the
 * stack.
 */
package com.norlavik.android.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import app.badge.BadgeManager
import app.databinding.MainBinding
import app.filehome.FileHomeFragment
import app.notification.PushApi
import app.taskflow.detail.TaskListHomeFragment
import app.ui.LoginTipHelper
import ui.WorkspaceSwitchHandler
import util.Logger
import app.util.DisplayUtils
import app.util.showReloginDialog
import app.viewmodel2.CurrentIndexViewModel
import account.UserCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.provider.event.BadgeChangeEvent
import com.norlavik.android.app.provider.event.ChangeTabEvent
import com.norlavik.android.app.provider.event.ClickNotificationEvent
import com.norlavik.android.app.provider.event.NotificationEvent
import com.norlavik.android.app.provider.event.OpenFolderEvent
import com.norlavik.android.app.provider.event.ShowLoadingEvent
import com.norlavik.android.app.provider.event.UserAuthorizeFailEvent
import com.norlavik.android.app.provider.event.WorkspaceReadyEvent
import com.norlavik.android.app.provider.event.WorkspaceSelectEvent
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.androidapp.R
import notification.NotificationHomeFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import push.PushCenter
import java.util.Stack
import event.WorkspaceSwitchRequest
import event.AccountBindEvent
import ui.base.BaseBindingFragment

@Route(path = "/home/main")
class MainActivity : BaseBusinessActivity<MainBinding>() {

    /**
     * The three tab fragments in tab index order, used as an indexed list: push only appends, so
     * index 0 is the file tab, 1 the task tab and 2 the notification tab, matching tabNameToIndex.
     */
    private val fragmentStack = Stack<BaseBindingFragment<*>>()

    // 主Tab与FragmentArray的映射关系，确保点击按钮对应到正确的Fragment。
    private val tabNameToIndex = mapOf("file" to 0, "task" to 1, "notification" to 2)
    /**
     * showTab looks up this map with !!, so every index that fragmentStack can hold needs an entry
     * here.
     */
    private val tabIndexToMenuId = mapOf(0 to R.id.menu_file, 1 to R.id.menu_task, 2 to R.id.menu_notification)

    // Helper property for easy access to the CurrentIndexViewModel
    private val tabViewModel: CurrentIndexViewModel by viewModels()

    /**
     * Only updates the ViewModel; callers must call showTab afterwards to change what is visible.
     * A null or empty name keeps the current index, and an unknown name such as "settings" falls
     * back to 0, the file tab.
     */
    private fun selectTabByName(tab: String?) {
        if (tab.isNullOrEmpty()) return
        val idx = tabNameToIndex[tab] ?: 0
        tabViewModel.currentIndex = idx
    }

    // 在主Tab切换时调用，记录 Tab 点击埋点事件。
    private fun trackTabClick(index: Int) {
        // The tracked names differ from the tab names: index 0 is reported as "workspace". Any
        // other index returns without tracking anything.
        val type = when (index) {
            0 -> "workspace"
            1 -> "task"
            2 -> "notification"
            else -> return
        }
        // Failures while building or sending the event are only logged, so tracking can never stop
        // a tab switch.
        try {
            val map = JSONObject()
            map.put("type", EventType.click)
            map.put("tabbar_type", type)
            TrackerCenter.INSTANCE.trackInfo("click_tabbar_button", map)
        } catch (e: Exception) {
            Logger.error("MainActivity", e)
        }
    }

    // 将 Fragment 切换逻辑结合激活Tab标识、埋点记录及第一次进入页面的懒加载操作封装在统一的函数内。
    private fun showTab(index: Int) {
        // Ignores indices outside the stack, for example a call made before onCreate has pushed
        // the fragments.
        if (index < 0 || index >= fragmentStack.size) return

        val transaction = supportFragmentManager.beginTransaction()
        // Hiding every fragment and then showing one leaves exactly one tab visible, while the
        // others stay added and keep their state.
        for (fragment in fragmentStack) {
            transaction.hide(fragment)
        }
        transaction.show(fragmentStack[index])
        transaction.commit()

        // 事务执行后触发被显示 Fragment 的懒加载
        transaction.runOnCommit {
            fragmentStack[index].tryLazyLoad()
        }

        // Storing the index in the ViewModel lets a recreated activity and onNewIntent show the
        // same tab again.
        tabViewModel.currentIndex = index

        val selectedMenuId = tabIndexToMenuId[index]!!
        updateMenuSelection(selectedMenuId)

        // Runs on every showTab call, including calls from onCreate, onNewIntent and events, not
        // only on user clicks.
        trackTabClick(index)
    }

    /**
     * 将底部导航中对应的按钮 ID 设为选中状态，未知的 ID 时选中文件 Tab。
     */
    private fun updateMenuSelection(menuId: Int) {
        when (menuId) {
            R.id.menu_file, R.id.menu_task, R.id.menu_notification -> binding.bottomNavigationView.selected =
                menuId

            else -> binding.bottomNavigationView.selected = R.id.menu_file
        }
    }

    override fun createBinding(): MainBinding {
        return MainBinding.inflate(layoutInflater)
    }

    /** The main screen stays when the others finish; links into the app reach it (onNewIntent). */
    override fun isPersistent(): Boolean = true

    // 在消息区域显示带图标的提示
    override fun onMessage(iconRes: Int, textRes: Int) {
        LoginTipHelper.showMessageWithIcon(binding.messageLayout, iconRes, textRes)
    }

    //检查传递给 Activity 的参数，有选择性。
    override fun checkArguments(): Boolean {
        // 检查处理传入的 tab 参数，并选中在 ViewModel。
        if (intent != null && intent.hasExtra("arg_tab")) {
            val tab = intent.getStringExtra("arg_tab")
            // A missing value becomes "", which selectTabByName ignores, so the previous tab stays
            // selected.
            selectTabByName(tab ?: "")
        }
        // Always accepts the arguments.
        return true
    }

    override fun initStateLayout() {
        super.initStateLayout()
        // Maps menu ids to tab indices 0 to 2; any other id opens the file tab.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener { itemId: Int ->
            when (itemId) {
                R.id.menu_file -> {
                    showTab(0);
                }

                R.id.menu_task -> {
                    showTab(1);
                }

                R.id.menu_notification -> {
                    showTab(2);
                    // Posts a NotificationEvent when the notification tab is opened while
                    // BadgeManager reports that it is paused.
                    if (BadgeManager.getLazyInstance().isPaused()){
                        EventBus.getDefault().post(NotificationEvent())

                    }
                }

                else -> {
                    showTab(0)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled result for request 2000 shows an error tip; other results for that request
        // show nothing.
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // 处理ActivityResult中的取消结果
                LoginTipHelper.showMessageWithIcon(
                    binding.messageLayout, R.drawable.ic_tip_error, R.string.home_dispatch_failure
                )
            }
        }

        if (requestCode == 1024) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra reads as 0 and a null intent gives null, and neither matches 10,
                // 11 or 12, so no tip is shown.
                val actionType = intent?.getIntExtra("arg_data", 0)
                if (actionType != null && actionType == 10) {
                    LoginTipHelper.showMessageWithIcon(
                        binding.messageLayout,
                        R.drawable.ic_tip_success,
                        R.string.task_reject_success
                    )
                } else if (actionType != null && actionType == 11) {
                    LoginTipHelper.showMessageWithIcon(
                        binding.messageLayout,
                        R.drawable.ic_tip_success,
                        R.string.task_approve_success
                    )
                } else if (actionType != null && actionType == 12) {
                    LoginTipHelper.showMessageWithIcon(
                        binding.messageLayout,
                        R.drawable.ic_tip_success,
                        R.string.tuple_submit_success
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts from an empty list so that the indices 0 to 2 always refer to the fresh instances
        // pushed below.
        fragmentStack.clear()
        fragmentStack.push(FileHomeFragment())
        fragmentStack.push(TaskListHomeFragment())
        fragmentStack.push(NotificationHomeFragment())

        // On recreation, the fragments found in main_container are removed before the fresh
        // instances are added.
        if (savedInstanceState != null) {
            // After recreation the FragmentManager has already restored the old tab fragments into
            // main_container. Removing them first keeps them from overlapping the new instances
            // added next. Both transactions are committed, and the removal is committed before the
            // add.
            val removeTransaction = supportFragmentManager.beginTransaction()
            for (oldFragment in supportFragmentManager.fragments) {
                if (oldFragment.id == R.id.main_container) {
                    removeTransaction.remove(oldFragment)
                }
            }
            removeTransaction.commit()
        }

        // All three fragments are added at once; showTab then decides which one is visible.
        supportFragmentManager.beginTransaction()
            .add(R.id.main_container, fragmentStack[0]).add(R.id.main_container, fragmentStack[1])
            .add(R.id.main_container, fragmentStack[2]).commit()

        // 在Tab Fragment添加完毕后再显示正确的Tab
        showTab(tabViewModel.currentIndex)

        // Binds the push account only when the user is logged in and both the workspace id and the
        // push token are non-empty. Otherwise binding is left to onPushInitSuccess or
        // onWorkspaceReady.
        if (UserCenter.getInstanceLazy().isLoggedIn()) {
            Logger.info("PushCenter", "onLogin bindAccount")
            val workspaceId = WorkspaceCenter.INSTANCE.accurateWorkspaceId
            if (!TextUtils.isEmpty(workspaceId)) {
                if (!TextUtils.isEmpty(PushCenter.getInstance().pushToken)) {
                    PushApi.bindAccount(
                        workspaceId, PushCenter.getInstance().pushToken, true
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 覆盖当前 Activity 的 Intent
        setIntent(intent)

        // 重新处理传递进来的 Intent 信息
        checkArguments()
        // 刷新当前正在显示的 Tab
        showTab(tabViewModel.currentIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPushInitSuccess(event: AccountBindEvent) {
        val workspaceId = WorkspaceCenter.INSTANCE.accurateWorkspaceId
        val pushToken = PushCenter.getInstance().pushToken
        if (!TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(pushToken)) {
            Logger.info("PushCenter", "onPushInitSuccess bindAccount")
            PushApi.bindAccount(
                workspaceId, pushToken, true
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes badge counts each time the screen becomes visible.
        BadgeManager.getLazyInstance().syncBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceReady(event: WorkspaceReadyEvent) {
        // Uses the badge count stored for the ready workspace's id, or 0 if there is none.
        val badgeNum: Int = BadgeManager.getLazyInstance().counts[event.id] ?: 0
        binding.bottomNavigationView.setItemBadgeCount(R.id.menu_notification, badgeNum)

        val bindWorkspaceId = PushApi.getPushToken()
        Logger.info(
            "PushCenter",
            "bindWorkspaceId = " + bindWorkspaceId + " workspaceId = " + event.id
        )
        // The value returned by PushApi.getPushToken() is compared with event.id, and binding
        // happens only when they differ, the user is logged in and a push token exists.
        if (bindWorkspaceId != event.id && UserCenter.getInstanceLazy().isLoggedIn()) {
            if (!TextUtils.isEmpty(PushCenter.getInstance().pushToken)) {
                Logger.info("PushCenter", "onWorkspaceReady bindAccount")
                PushApi.bindAccount(
                    event.id, PushCenter.getInstance().pushToken, true
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceSelected(event: WorkspaceSelectEvent) {
        // Selecting a workspace always returns to the file tab.
        showTab(0)
        val badgeNum: Int = BadgeManager.getLazyInstance().counts[event.id] ?: 0
        binding.bottomNavigationView.setItemBadgeCount(R.id.menu_notification, badgeNum)

        Logger.info("PushCenter", "onWorkspaceSelected unbindAccount")
        PushApi.unbindAccount(WorkspaceCenter.INSTANCE.curWorkspaceId)

        WorkspaceSwitchHandler.onWorkspaceSelected()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchWorkspace(event: WorkspaceSwitchRequest) {
        val workspace = WorkspaceCenter.INSTANCE.workspaceMap[event.workspaceId]
        // A known workspace posts WorkspaceSelectEvent and then selects it. Because this runs on
        // the main thread and onWorkspaceSelected uses ThreadMode.MAIN, that handler runs before
        // selectWorkspace is called. An unknown id shows loading, stores the id as the last
        // workspace and reloads the list.
        if (workspace != null) {
            EventBus.getDefault().post(WorkspaceSelectEvent(event.workspaceId, workspace.name))
            WorkspaceCenter.INSTANCE.selectWorkspace(event.workspaceId)
        } else {
            EventBus.getDefault().post(ShowLoadingEvent())
            WorkspaceCenter.INSTANCE.saveLastWorkspace(event.workspaceId)
            WorkspaceCenter.INSTANCE.updateWorkspaces()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onChangeTab(event: ChangeTabEvent) {
        // Removing the sticky event makes it act once instead of being delivered again on the next
        // registration, for example after recreation.
        EventBus.getDefault().removeStickyEvent(ChangeTabEvent::class.java)
        selectTabByName(event.tab)
        showTab(tabViewModel.currentIndex)
        // The folder is opened only after the tab has been switched, and only when a folder id was
        // given.
        if (!TextUtils.isEmpty(event.folderId)) {
            EventBus.getDefault().post(OpenFolderEvent(event.folderId))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAuthorizedFail(event: UserAuthorizeFailEvent) {
        this.showReloginDialog()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onNotificationArrive(event: ClickNotificationEvent) {
        // The tab switch is delayed by 50 ms. The sticky event is removed inside the delayed
        // block, so it stays pending until that block runs.
        DisplayUtils.postDelayed({
            Logger.debug("MainActivity", "onNotificationArrive " + event)
            EventBus.getDefault().removeStickyEvent(ClickNotificationEvent::class.java)

            selectTabByName("notification")
            showTab(tabViewModel.currentIndex)
        }, 50L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadgeEvent(event: BadgeChangeEvent) {
        val workspaceId = WorkspaceCenter.INSTANCE.accurateWorkspaceId
        // With no current workspace id, the badge is left unchanged. Otherwise a workspace missing
        // from countMap shows 0.
        if (!TextUtils.isEmpty(workspaceId)) {
            val badgeNum = event.countMap[workspaceId] ?: 0
            binding.bottomNavigationView.setItemBadgeCount(R.id.menu_notification, badgeNum)
        }
    }

    /**
     * Always false: the main screen shows no toolbar.
     */
    fun needShowToolbar(): Boolean {
        return false
    }

    /**
     * Turns on EventBus use for this activity.
     */
    override val isEventBusEnabled: Boolean
        get() = true

    companion object

}
