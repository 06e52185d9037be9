package com.norlavik.android.app.tasks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.navigation.Resource
import app.tableview.TaskDetailViewModel
import app.taskflow.detail.TaskLogFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.main.Accounts.signIn
import com.norlavik.android.app.provider.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A task of the seeded "Purchase requests" flow: approve it (once) and read its log. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun <T> waitFor(read: () -> Resource<T>?): Resource<T> {
        repeat(100) {
            AppDriver.idle()
            read()?.let { if (!it.isLoading) return it }
            Thread.sleep(100)
        }
        throw AssertionError("no result")
    }

    @Test
    fun approvingThePendingTaskWorksOnceThenTheTaskIsNotFound() {
        signIn("13800000111")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[TaskDetailViewModel::class.java]
        viewModel.completeTask("ws-1", "tf-purchase", "row-1", "task-approve-1", true, "", "node-approve")
        val approved = waitFor { viewModel.completeResult.value?.second }
        assertTrue("${approved.status} ${approved.code}", approved.isSuccess)
        assertEquals("task-approve-1", approved.data)

        viewModel.completeTask("ws-1", "tf-purchase", "row-1", "task-approve-1", false, "too late", "node-approve")
        val again = waitFor { viewModel.completeResult.value?.second }
        assertTrue(again.isError)
        assertEquals(R.string.task_unfound_error, again.code)
    }

    @Test
    fun taskLogListsTheFlowHistory() {
        signIn("13800000112")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val log = TaskLogFragment.newInstance("ws-1", "tf-purchase", "row-1", TaskflowViewType.ALL, "task-approve-1")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, log).commitNow()
        val histories = waitFor { ViewModelProvider(activity)[TaskDetailViewModel::class.java].historiesResult.value }
        assertEquals(listOf("Request form", "Manager approval"), histories.data!!.map { it.nodeName })
        AppDriver.idle()
        assertEquals(2, log.mBinding.recyclerView.adapter!!.itemCount)
    }
}
