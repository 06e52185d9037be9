package com.norlavik.android.app.main

import account.UserCenter
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.list.WorkspaceAdapter
import app.ui.dialog.WorkspaceListDialogFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.main.Accounts.createWorkspace
import com.norlavik.android.app.main.Accounts.signIn
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.androidapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The workspace list sheet shows the signed-in user's workspaces from the server and switches. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceListTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun openSheet(): Pair<FragmentActivity, WorkspaceListDialogFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = WorkspaceListDialogFragment.newInstance()
        sheet.show(activity.supportFragmentManager, "tag_dialog_workspace_list")
        AppDriver.idle()
        return activity to sheet
    }

    private fun list(sheet: WorkspaceListDialogFragment): RecyclerView =
        sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            AppDriver.idle()
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError("never happened")
    }

    @Test
    fun listsWorkspacesAndSwitchesToTheTappedOne() {
        signIn("13800000601")
        createWorkspace("Alpha team")
        val beta = createWorkspace("Beta team")
        val (activity, sheet) = openSheet()
        // Two workspaces plus the trailing "create" row.
        waitFor { list(sheet).adapter?.itemCount == 3 }
        val adapter = list(sheet).adapter as WorkspaceAdapter
        val names = (0 until 2).map { adapter.getItem(it).name }
        assertEquals(listOf("Alpha team", "Beta team"), names)
        val row = list(sheet).also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        AppDriver.idle()
        assertEquals(beta, WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signedOutListHidesLoadingAndShowsNothing() {
        UserCenter.instance.logout()
        val (_, sheet) = openSheet()
        val loading = sheet.requireView().findViewById<View>(R.id.loading_layout)!!
        waitFor { loading.visibility == View.GONE }
        assertEquals(0, list(sheet).adapter?.itemCount ?: 0)
    }
}
