package com.norlavik.android.app.tables

import android.content.Intent
import android.view.View
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import app.taskflow.TaskflowRepository
import app.taskflow.detail.TableTaskListFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.task.ui.activity.TaskFlowTableActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The task flow's table screen (/task/table): the seeded "Purchase requests" flow under its task tabs. */
@RunWith(RobolectricTestRunner::class)
class TaskFlowTableTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun <T> waitFor(read: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the pages load after a short delay
            read()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("never came")
    }

    /** Signs in, joins the flow's workspace (by looking the flow up) and loads that workspace as choosing it does. */
    private fun signInToThePurchaseFlow(phone: String) {
        runBlocking {
            Accounts.signIn(phone)
            assertTrue(TaskflowRepository.getTaskflowId("ws-1", "tf-purchase").isSuccess)
        }
        DataCenterHandler.updateWorkspace("ws-1")
        waitFor { runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().findByWorkspaceAndId("ws-1", "tf-purchase") } }
    }

    /** The intent the file tree's tap on a task flow sends to /task/table. */
    private fun open(nodeId: String) = AppDriver().start(Intent(RuntimeEnvironment.getApplication(), TaskFlowTableActivity::class.java)
        .putExtra("arg_node_id", nodeId).putExtra("arg_workspace_id", "ws-1").putExtra("arg_view_id", "")) as TaskFlowTableActivity

    @Test
    fun taskFlowShowsItsTaskTabsAndRows() {
        signInToThePurchaseFlow("13800000501")
        val screen = open("tf-purchase")
        waitFor { screen.binding.viewPager.adapter?.takeIf { it.count == 4 } }
        val rows = waitFor {
            screen.supportFragmentManager.fragments.filterIsInstance<TableTaskListFragment>().firstOrNull { it.isResumed }
                ?.mBinding?.contentView?.adapter?.takeIf { it.itemCount > 0 }
        }
        assertEquals(1, rows.itemCount)
        assertEquals(0, screen.binding.viewPager.currentItem)
    }

    @Test
    fun unknownTaskFlowShowsTheNotFoundPage() {
        signInToThePurchaseFlow("13800000502")
        val screen = open("tf-none")
        waitFor { screen.binding.errorLayout.takeIf { it.visibility == View.VISIBLE } }
    }
}
