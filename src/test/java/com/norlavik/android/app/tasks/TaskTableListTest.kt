/*
 * Hosts TableTaskListFragment in a bare activity against TestServer, which starts once before the
 * class's tests, and waits on the fragment's multi-state layout. open builds the host, sets the
 * view id on the host's TaskflowTableViewModel, then adds the fragment. waitFor advances the main
 * looper until the layout reaches a given state and an optional check also holds. One test expects
 * the started request as the only row; the other expects an unknown flow id to end on the error
 * page.
 */
package com.norlavik.android.app.tasks

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.tableview.TaskflowTableViewModel
import app.taskflow.detail.TableTaskListFragment
import app.widget.BaseRecyclerAdapter
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.widget.ViewState
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.model.FileRowData
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.base.IMessageListener
import java.time.Duration

/** A task flow's table lists its rows under a task view (the page TaskFlowTableActivity shows per tab). */
@RunWith(RobolectricTestRunner::class)
class TaskTableListTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Stands in for TaskFlowTableActivity's part as the list's host: it takes the list's tips. */
    class Host : FragmentActivity(), IMessageListener {
        /**
         * Drops every tip, so the tests judge the list only by its states and rows.
         */
        override fun onMessage(iconRes: Int, textRes: Int) {}
    }

    private fun open(tableId: String): TableTaskListFragment {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Set before the fragment is added, on the view model scoped to the host, so any lookup
        // through the same host gets this instance with this id.
        ViewModelProvider(host)[TaskflowTableViewModel::class.java].viewId = "view-pending" // the tab the host selected
        val list = TableTaskListFragment.newInstance("ws-1", tableId, "view-pending", TaskflowViewType.ASSIGNED_TO_ME_PENDING)
        // commitNow attaches the fragment and brings it to the host's state before returning, so
        // the caller can read mBinding at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        return list
    }

    /**
     * Up to 100 rounds, each advancing 100 ms of looper time and then sleeping 50 ms of real time,
     * so about 5 s of real waiting before it fails; check defaults to true, so the state alone can
     * end the wait.
     */
    private fun waitFor(list: TableTaskListFragment, state: ViewState, check: () -> Boolean = { true }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // State and check must hold in the same round: CONTENT shown before its row is drawn
            // keeps the loop going.
            if (list.mBinding.multiStateLayout.viewState == state && check()) return
            Thread.sleep(50)
        }
        throw AssertionError("task list never reached $state")
    }

    @Test
    fun pendingViewDrawsTheStartedRequests() {
        val row = Requests.start("13800000121", "Projector")
        Requests.signIn(Requests.APPROVER) // the pending view is the approver's, on whom the request waits
        val list = open("tf-purchase")
        // childCount == 1 waits for the row to be drawn, not just for the content state.
        waitFor(list, ViewState.CONTENT) { list.mBinding.contentView.childCount == 1 }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(row), (list.mBinding.contentView.adapter as BaseRecyclerAdapter<FileRowData>).getItemList().map { it.rowId })
    }

    @Test
    fun aMissingTaskFlowShowsTheErrorPage() {
        Requests.signIn("13800000122")
        // The sign-in is real and only the flow id is unknown, so the ERROR state comes from
        // loading that flow.
        waitFor(open("no-such-flow"), ViewState.ERROR)
    }
}
