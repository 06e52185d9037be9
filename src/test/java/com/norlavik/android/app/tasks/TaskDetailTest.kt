/*
 * Runs one request of the seeded flow through approval, sets its Order number and completes the
 * buyer's fill-in task. It then hosts TaskLogFragment for that row and checks the four drawn log
 * entries in order. waitFor polls TaskDetailViewModel's historiesResult until it stops loading.
 * The list then has up to five seconds to draw four children before their texts are read.
 */
package com.norlavik.android.app.tasks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.navigation.Resource
import app.tableview.TaskDetailViewModel
import app.taskflow.detail.TaskLogFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.TaskflowViewType
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.taskflow.TaskflowRepository2
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The log of a "Purchase requests" request draws each of its steps. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * Polls read up to 100 times, 100 ms apart, and returns the first non-null resource that is no
     * longer loading, whether it succeeded or failed; it fails with "no result" otherwise.
     */
    private fun <T> waitFor(read: () -> Resource<T>?): Resource<T> {
        repeat(100) {
            AppDriver.idle()
            read()?.let { if (!it.isLoading) return it }
            Thread.sleep(100)
        }
        throw AssertionError("no result")
    }

    @Test
    fun taskLogDrawsEachStep() {
        val row = Requests.start("13800000112", "Whiteboard")
        Requests.approve(row, "Whiteboard")
        // The order number is set directly on the row before the buyer's task is completed.
        Requests.set(row, "Order number", "PO-7")
        val fill = Requests.pendingTask(Requests.BUYER, "Whiteboard")
        runBlocking { TaskflowRepository2.fillInTask("ws-1", "tf-purchase", row, fill) }
        val driver = AppDriver()
        val activity = driver.start(Intent(RuntimeEnvironment.getApplication(), FragmentActivity::class.java)) as FragmentActivity
        val log = TaskLogFragment.newInstance("ws-1", "tf-purchase", row, TaskflowViewType.ALL, fill)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, log).commitNow()
        // Reads the TaskDetailViewModel scoped to the host activity.
        waitFor { ViewModelProvider(activity)[TaskDetailViewModel::class.java].historiesResult.value }
        val list = log.mBinding.recyclerView
        // Up to 50 rounds; once four rows are drawn, the remaining rounds pass without idling.
        repeat(50) { if (list.childCount == 4) return@repeat; AppDriver.idle(); Thread.sleep(100) }
        driver.screenshot(File("target/shots/task-log.png"))
        val drawn = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertEquals(4, drawn.size)
        // Row i must contain the i-th step name; the row's own text serves as the failure message.
        listOf("Request", "Manager approval", "Order", "End").forEachIndexed { i, step -> assertTrue(drawn[i], drawn[i].contains(step)) }
    }

    private fun texts(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }
        else -> ""
    }
}
