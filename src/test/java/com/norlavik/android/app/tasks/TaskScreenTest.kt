package com.norlavik.android.app.tasks

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.taskflow.detail.TaskDetailFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.widget.ViewState
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.main.Accounts.signIn
import com.norlavik.android.app.task.ui.activity.TaskFlowTaskActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A task of the task centre opens at /task/detail with its cells; it is approved, rejected or filled in there. */
@RunWith(RobolectricTestRunner::class)
class TaskScreenTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun until(what: String, check: () -> Boolean) {
        repeat(100) {
            AppDriver.idle()
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError(what)
    }

    /** Opens the task the way the task centre's list does on a tap. */
    private fun open(taskId: String): TaskFlowTaskActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ARouter.getInstance().build("/task/detail").withString("arg_table_id", "tf-purchase")
            .withString("arg_workspace_id", "ws-1").withString("arg_task_id", taskId).navigation(host, 1024)
        val screen = AppDriver().start(shadowOf(host).nextStartedActivity) as TaskFlowTaskActivity
        until("task loaded") { screen.taskDetail != null || screen.binding.multiStateLayout.viewState == ViewState.ERROR }
        return screen
    }

    private fun finishedWith(screen: TaskFlowTaskActivity): Int {
        until("screen closed") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return shadowOf(screen).resultIntent.getIntExtra("arg_data", 0)
    }

    @Test
    fun approvingAPendingTaskShowsItsCellsAndClosesTheScreen() {
        signIn("13800000121")
        val screen = open("task-approve-1")
        assertEquals(TaskflowTaskType.APPROVE, screen.taskDetail!!.taskType)
        assertEquals("Laptop for the new designer", screen.binding.headerTitle.text.toString())
        val page = screen.supportFragmentManager.fragments.filterIsInstance<TaskDetailFragment>().single()
        assertEquals(listOf("Item", "Reason"), page.rowData.map { it.title })
        assertEquals(2, page.binding.recyclerView.adapter!!.itemCount)
        screen.binding.approveButton.performClick()
        assertEquals(11, finishedWith(screen))
    }

    @Test
    fun rejectingClosesTheScreenWithTheRejectedResult() {
        signIn("13800000122")
        val screen = open("task-approve-1")
        screen.binding.rejectButton.performClick()
        assertEquals(10, finishedWith(screen))
    }

    @Test
    fun submittingAFillInTaskTheServerRefusesHidesTheActions() {
        signIn("13800000123")
        val screen = open("task-fill-1")
        assertEquals(TaskflowTaskType.FILL_IN, screen.taskDetail!!.taskType)
        screen.binding.confirmButton.performClick()
        until("refused") { !screen.binding.confirmProgressBar.isShown && screen.viewModelResultIsError() }
        assertFalse(screen.isFinishing)
        assertFalse(screen.binding.confirmLayout.isShown)
    }

    @Test
    fun anUnknownTaskShowsTheErrorPage() {
        signIn("13800000124")
        val screen = open("task-nope")
        assertEquals(ViewState.ERROR, screen.binding.multiStateLayout.viewState)
        assertTrue(screen.taskDetail == null)
    }

    private fun TaskFlowTaskActivity.viewModelResultIsError() =
        androidx.lifecycle.ViewModelProvider(this)[app.tableview.TaskDetailViewModel::class.java].deleteResult.value?.isError == true
}
