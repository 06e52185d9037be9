package com.norlavik.android.app.tasks

import account.UserCenter
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.taskflow.detail.TaskCenterFragment
import app.taskflow.detail.TaskListHomeFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.widget.ViewState
import com.norlavik.android.app.main.Accounts.signIn
import com.norlavik.android.app.provider.event.WorkspaceReadyEvent
import com.norlavik.android.app.provider.model.TaskCenterTask
import com.norlavik.android.app.task.R
import dialog.TaskFilterDialog
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The task centre tab lists the signed-in user's tasks from the server, grouped, and filters them. */
@RunWith(RobolectricTestRunner::class)
class TaskCentreTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Opens the task tab as the main screen hosts it and lets the workspace become ready. */
    private fun openTaskTab(): TaskListHomeFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = TaskListHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        EventBus.getDefault().post(WorkspaceReadyEvent("ws-1"))
        return home
    }

    private fun list(home: TaskListHomeFragment): TaskCenterFragment =
        home.childFragmentManager.findFragmentById(R.id.task_main_fragment_container) as TaskCenterFragment

    private fun waitFor(home: TaskListHomeFragment, state: ViewState, check: (List<TaskCenterTask>) -> Boolean = { true }): List<TaskCenterTask> {
        repeat(100) {
            AppDriver.idle()
            val fragment = list(home)
            val items = fragment.adapter.getItemList()
            if (fragment.mBinding.multiStateLayout.viewState == state && check(items)) return items
            Thread.sleep(100)
        }
        throw AssertionError("task list never reached $state")
    }

    @Test
    fun taskCentreListsPendingTasksUnderTheirGroup() {
        signIn("13800000101")
        val items = waitFor(openTaskTab(), ViewState.CONTENT) { it.isNotEmpty() }
        assertEquals(listOf("No due date", "Laptop for the new designer"), items.map { it.title })
        assertEquals("Pending approval", items[1].status)
        assertEquals("tf-purchase", items[1].tableId)
    }

    @Test
    fun filterShowsOnlyHandledTasks() {
        signIn("13800000102")
        val home = openTaskTab()
        waitFor(home, ViewState.CONTENT) { it.isNotEmpty() }
        home.mBinding.titleBar.findViewById<View>(com.norlavik.android.app.base.R.id.title_bar_menu_icon)!!.performClick()
        AppDriver.idle()
        val dialog = home.childFragmentManager.fragments.filterIsInstance<TaskFilterDialog>().first()
        dialog.mBinding.customSwitch.setChecked(true)
        dialog.mBinding.confirmButton.performClick()
        val items = waitFor(home, ViewState.CONTENT) { it.firstOrNull()?.title == "Handled" }
        assertEquals(listOf("Handled", "Office chairs"), items.map { it.title })
        assertEquals("Filled in", items[1].status)
    }

    @Test
    fun signedOutShowsTheErrorPage() {
        UserCenter.instance.logout()
        waitFor(openTaskTab(), ViewState.ERROR)
    }
}
